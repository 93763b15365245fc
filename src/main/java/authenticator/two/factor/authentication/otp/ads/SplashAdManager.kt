/*
 * Singleton splash app-open ad manager that limits loading and showing to the first session and
 * records analytics around display. requestAd builds the ad object with a unit id taken from test
 * mode, the splash default, or the first server-config value. loadAd and show each check
 * AdHelper.canShowAds, ConfigManager.isValid and AdHelper.isFirstSession in that order. show then
 * sets ViewBindings.splashAdTag and wraps the caller's listener. The wrapper tracks events, sets
 * AdHelper.splashAdShown and updates AdHelper.lastFullscreenAdTime before forwarding each
 * callback.
 */
package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import admob.AdmobIds
import ads.AppOpenAdBase
import ads.AppOpenAdManager2
import analytics.ViewBindings
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager
import listeners.AdListener
import listeners.LoadListener
import strings.StringDecoder
import format.ObjectFormatter

class SplashAdManager : AppOpenAdManager2() {

    init {
        val tag = StringDecoder.decode("", "")
        if (!TextUtils.isEmpty(tag)) {
            tag
        }
    }

    override fun requestAd(context: Context) {
        var adUnitId: String
        if (ObjectFormatter.isTestMode(context)) {
            adUnitId = ""
        } else {
            adUnitId = AdmobIds.splashDefaultId
            val adUnitIds = SupportHelper.loadAdConfig(
                context, AdmobIds.configKey(),
                AdmobIds.splashServerKey
            )
            // A non-empty server map overrides the splash default; in test mode the id stays
            // empty.
            if (!adUnitIds.isEmpty()) {
                adUnitId = adUnitIds.values.first()
            }
        }
        StringDecoder.decode("", "")

        if (TextUtils.isEmpty(adUnitId)) {
            StringDecoder.decode("", "")
        }
        AppLogger.d()
        ad = object : AppOpenAdBase(){
            override fun getAdUnitId(context: Context): String {
                return adUnitId
            }

            override fun getAdName(): String {
                return StringDecoder.decode("", "")
            }
        }
    }

    /**
     * Returns true for every context; gating is done in loadAd and show instead.
     */
    override fun canShow(context: Context): Boolean {
        return true
    }

    override fun loadAd(context: Activity?, callback: LoadListener?) {
        StringDecoder.decode("", "")
        AppLogger.d()
        if (!AdHelper.canShowAds(context)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            callback?.onNoAdAvailable()
            return
        }
        if (!ConfigManager.getInstance(context).isValid(context)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            callback?.onNoAdAvailable()
            return
        }
        // Unlike AppOpenAdManager3, loading proceeds only while AdHelper.isFirstSession is true.
        if (!AdHelper.isFirstSession(context)) {
            StringDecoder.decode("", "")
            AppLogger.d()
            callback?.onNoAdAvailable()
            return
        }
        super.loadAd(context, callback)
    }

    override fun show(context: Activity?, listener: AdListener?) {
        // A no-op listener replaces null so every callback below can be forwarded without null
        // checks; AdListener's members have defaults, since an empty object implements it.
        val listener = listener ?: object : AdListener {}
        StringDecoder.decode("", "")
        AppLogger.d()
        // Unlike loadAd, the gates here are skipped entirely when context is null, and super.show
        // still runs.
        if (context != null) {
            if (!AdHelper.canShowAds(context)) {
                StringDecoder.decode("", "")
                AppLogger.d()
                listener.onAdFailedToLoad()
                return
            }
            if (!ConfigManager.getInstance(context).isValid(context)) {
                StringDecoder.decode("", "")
                AppLogger.d()
                listener.onAdFailedToLoad()
                return
            }
            if (!AdHelper.isFirstSession(context)) {
                StringDecoder.decode("", "")
                AppLogger.d()
                listener.onAdFailedToLoad()
                return
            }
        }
        // Set before delegating, whatever the outcome of the show that follows.
        ViewBindings.splashAdTag = StringDecoder.decode("", "")
        // Tạo listener đặc biệt để update thời gian đã show
        super.show(context, object : AdListener {
            override fun onAdLoaded() {
                ViewBindings.trackSplashEvent(context, StringDecoder.decode("", ""))
                // The shown flag is set before the caller's onAdLoaded runs.
                AdHelper.splashAdShown=true
                listener.onAdLoaded()
            }

            override fun onAdResult(result: Boolean) {
                // Cập nhật lại thời gian hiển thị cuối
                if (result) {
                    ViewBindings.trackSplashEvent(context, StringDecoder.decode("", ""))
                    if (context != null) {

                        // The timestamp is updated only for a non-null activity outside the first
                        // session.
                        if (!AdHelper.isFirstSession(context)) {
                            AdHelper.lastFullscreenAdTime  = System.currentTimeMillis()
                        }
                    }
                }
                listener.onAdResult(result)
            }

            // Closing updates the same timestamp under the same condition as a positive result,
            // then forwards to the caller.
            override fun onAdClosed() {
                if (context != null) {
                    if (!AdHelper.isFirstSession(context)) {
                        AdHelper.lastFullscreenAdTime  = System.currentTimeMillis()
                    }
                }
                listener.onAdClosed()
            }

            override fun onAdFailedToLoad() {
                listener.onAdFailedToLoad()
            }
        })
    }

    companion object {
        const val mode = 0

        @JvmStatic
        fun getInstance(): SplashAdManager = SplashHolder.instance!!
    }

    object SplashHolder {
        /**
         * The field is initialised with a new object, so the !! in getInstance cannot throw.
         */
        val instance: SplashAdManager? = SplashAdManager()
    }
}
