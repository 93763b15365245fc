package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import admob.AdmobIds
import ads.BaseInterstitialAd2
import ads.InterstitialAdManager as OpenAdManager
import analytics.ViewBindings
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager
import listeners.AdListener
import listeners.LoadListener
import strings.StringDecoder
import format.ObjectFormatter

/**
 * Quản lý quảng cáo mở app (App Open Ad).
 */
class AppOpenAdManager3 : OpenAdManager() {

    init {
        // Kiểm tra tag mặc định
        var adTag: String = StringDecoder.decode("", "")
        TextUtils.isEmpty(adTag)
    }

    /**
     * Tạo đối tượng quảng cáo với adUnitId lấy từ cấu hình.
     */
    override fun requestAd(context: Context) {
        // Lấy adUnitId từ config
        var adTest = ""
        if (ObjectFormatter.isTestMode(context)) {
            adTest = ""
        } else {
            adTest = AdmobIds.appOpenDefaultId
            val adUnitIds = SupportHelper.loadAdConfig(
                context, AdmobIds.configKey(),
                AdmobIds.appOpenServerKey
            )
            if (!adUnitIds.isEmpty()) {
                adTest = adUnitIds.values.first()
            }
        }
        StringDecoder.decode("", "")
        if (TextUtils.isEmpty(adTest)) {
            StringDecoder.decode("", "")
        }
        AppLogger.d()

        // Tạo đối tượng open ad + đặt tên quảng cáo
        ad = object : BaseInterstitialAd2() {
            override fun getAdUnitId(context: Context): String {
                return adTest
            }

            override fun getAdName(): String {
                return StringDecoder.decode("", "")
            }
        }
    }

    override fun canShow(context: Context): Boolean {
        return true
    }

    /**
     * Tải quảng cáo App Open nếu được phép.
     */
    override fun loadAd(activity: Activity?, callback: LoadListener?): Boolean {
        StringDecoder.decode("", "")
        AppLogger.d()
        if (!AdHelper.canShowAds(activity)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            callback?.onNoAdAvailable()
            return false
        }
        if (!ConfigManager.getInstance(activity).isLatest) {
            StringDecoder.decode("", "")
            AppLogger.d()
            callback?.onNoAdAvailable()
            return false
        }
        return super.loadAd(activity, callback)
    }

    /**
     * Thực hiện hiển thị quảng cáo App Open đến người dùng.
     * Sau khi close/show: cập nhật lại thời gian hiển thị cuối cùng.
     */
    override fun show(activity: Activity?, listener: AdListener?) {
        StringDecoder.decode("", "")
        AppLogger.d()
        if (activity != null) {
            if (!AdHelper.canShowAds(activity)) {
                StringDecoder.decode("", "")
                AppLogger.d()
                listener?.onAdFailedToLoad()
                return
            }
            if (!ConfigManager.getInstance(activity).isLatest) {
                StringDecoder.decode("", "")
                AppLogger.d()
                listener?.onAdFailedToLoad()
                return
            }
        }

        // Tạo listener đặc biệt để update thời gian đã show
        super.show(activity, object : AdListener {
            override fun onAdLoaded() {
                ViewBindings.trackAppOpenEvent(activity, StringDecoder.decode("", ""))
                AdHelper.appOpenAdShown=true
                listener?.onAdLoaded()
            }

            override fun onAdResult(result: Boolean) {
                // Cập nhật lại thời gian hiển thị cuối
                if (result) {
                    ViewBindings.trackAppOpenEvent(activity, StringDecoder.decode("", ""))
                    if (activity != null) {

                        if (!AdHelper.isFirstSession(activity)) {
                            AdHelper.lastFullscreenAdTime  = System.currentTimeMillis()
                        }
                    }
                }
                listener?.onAdResult(result)
            }

            override fun onAdClosed() {
                if (activity != null) {
                    if (!AdHelper.isFirstSession(activity)) {
                        AdHelper.lastFullscreenAdTime  = System.currentTimeMillis()
                    }
                }
                listener?.onAdClosed()
            }

            override fun onAdFailedToLoad() {
                listener?.onAdFailedToLoad()
            }
        })
    }

    companion object {
        /** Lấy instance singleton */
        @Synchronized
        @JvmStatic
        fun getInstance(): AppOpenAdManager3 {
            return AppOpenHolder.instance!!
        }
    }

    object AppOpenHolder {
        val instance: AppOpenAdManager3? = AppOpenAdManager3()
    }
}
