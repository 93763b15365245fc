/*
 * Singleton manager for a full-screen ad: it builds a pending ad object from a configured unit id,
 * gates loading, and renders the loaded native ad into a view. loadAd and showBanner both refuse
 * when AdHelper.canShowAds fails, when ConfigManager is not up to date, or when a stored
 * preference flag is true. showBanner then also requires a non-null activity, a disabled deep-link
 * feature and an ad whose nativeAd is set. After that it sets the style and calls show with a
 * forwarding listener.
 */
package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import admob.AdmobIds
import ads.BaseInterstitialAd
import ads.BaseNativeAd
import ads.ForwardingFullscreenDisplayListener
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager
import app.util.DeepLinkManager
import app.util.Prefs
import listeners.AdListener
import listeners.LoadListener
import strings.StringDecoder
import format.ObjectFormatter

/**
 * Quản lý quảng cáo cho app, dựa trên BaseInterstitialAd.
 */
class InterstitialAdManager2 : BaseInterstitialAd() {
    /**
     * Tạo mới đối tượng native AD dựa vào context và cấu hình quảng cáo.
     */
    override fun createAd(context: Context) {
        var adTest = ""
        if (ObjectFormatter.isTestMode(context)) {
            adTest = ""
        } else {
            val configKey = AdmobIds.configKey()
            val configKeyDefault = AdmobIds.interstitialServerKey
            val adUnitIds = SupportHelper.loadAdConfig(context, configKey, configKeyDefault)
            // Here the default id is used only when the map is empty: an empty map gives
            // AdmobIds.interstitialDefaultId, and a one-entry map gives that entry's value.
            adTest = if (!adUnitIds.isEmpty()) adUnitIds.values.first() else AdmobIds.interstitialDefaultId
        }
        StringDecoder.decode("", "")

        if (TextUtils.isEmpty(adTest)) {
            StringDecoder.decode("", "")
        }
        AppLogger.d()
        // The new object goes to pendingAd, while showBanner reads the ad field instead.
        pendingAd = object : BaseNativeAd() {
            override fun getAdUnitId(context: Context): String = adTest
            override fun getAdName(): String = StringDecoder.decode("", "")
        }
    }

    /**
     * Hiển thị quảng cáo nếu được phép (synchronized).
     */
    @Synchronized
    override fun loadAd(activity: Activity, callback: LoadListener) {
        if (!AdHelper.canShowAds(activity)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            callback.onNoAdAvailable()
            return
        }

        if (!ConfigManager.getInstance(activity).isUpToDate) {
            StringDecoder.decode("", "")
            AppLogger.d()
            callback.onNoAdAvailable()
            return
        }

        // A stored true flag blocks loading; the false default lets a missing key pass.
        if (Prefs.getBoolean2(activity, StringDecoder.decode("", ""), false)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            callback.onNoAdAvailable()
            return
        }

        // Reached only when all three gates pass; the callback is passed to the parent unchanged.
        super.loadAd(activity, callback)
    }

    companion object {
        /**
         * Singleton holder cho class.
         */
        object InterstitialHolder {
            val instance: InterstitialAdManager2 = InterstitialAdManager2()
        }

        /**
         * Luôn trả về instance duy nhất.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): InterstitialAdManager2 {
            return InterstitialHolder.instance
        }
    }

    fun showBanner(context: Activity?,
        parentView: ViewGroup,
        listener: AdListener?
    ){
        // The three gates run only for a non-null activity. A null one skips them and is rejected
        // by the null check below, through the forwarding listener.
        if (context != null){
            if (!AdHelper.canShowAds(context)) {
                StringDecoder.decode("", "")
                AppLogger.d()
                listener?.onAdFailedToLoad()
                return
            }

            if (!ConfigManager.getInstance(context).isUpToDate) {
                StringDecoder.decode("", "")
                AppLogger.d()
                listener?.onAdFailedToLoad()
                return
            }

            if (Prefs
                    .getBoolean2(context, StringDecoder.decode("", ""), false)
            ) {
                StringDecoder.decode("", "")
                AppLogger.d()
                listener?.onAdFailedToLoad()
                return
            }
        }

        // From here on, failures are reported through this wrapper rather than directly to the
        // caller's listener.
        val adListener = ForwardingAdListener(context, listener)
        StringDecoder.decode("", "")
        AppLogger.d()
        if(context == null ) {
            StringDecoder.decode("", "")
            AppLogger.d()
            adListener.onAdFailedToLoad()
            return
        }
        if (DeepLinkManager.isFeatureEnabled(context)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            adListener.onAdFailedToLoad()
            return
        }

        val adNative = ad
        // Both the ad field and its nativeAd must be set; either being null reports failure.
        if(adNative == null ||
            adNative.nativeAd == null) {
            StringDecoder.decode("", "")
            AppLogger.d()
            adListener.onAdFailedToLoad()
            return
        }

        try {
            if ((if (AdHelper.isPrimaryStyle(context)) 1 else 3) != 0) {
                // Style 1 is chosen when AdHelper.isPrimaryStyle is true, and 3 otherwise.
                adNative.adStyle = if (AdHelper.isPrimaryStyle(context)) 1 else 3
            }
            adNative.show(context, parentView, ForwardingFullscreenDisplayListener(this, adListener))
        } catch (e: Exception) {
            // An exception from show is printed and logged, and no listener callback is made for
            // it.
            e.printStackTrace()
            StringDecoder.decode("", "")
            e.message
            AppLogger.d()
        }
    }

    init {
        val tag = StringDecoder.decode("", "")
        TextUtils.isEmpty(tag)
    }

}
