/*
 * Builds and gates the app's interstitial on top of InterstitialAdManager. requestAd picks an ad
 * unit id and stores a new InterstitialUnit in ad. The id is empty when ObjectFormatter.isAdFree
 * holds; otherwise it is the first value from SupportHelper.loadAdConfig, or AdConfig.adId when
 * that map is empty. show and showAdIfAllowed run the same three checks: AdHelper.isAdsEnabled,
 * ConfigManager permission and AdHelper.isShowAllowed. When blocked, show reports a failure to the
 * listener; otherwise it wraps the listener in AdCallbackWrapper. showAdIfAllowed only loads. One
 * shared instance is reached through SingletonHolder, Holder or getInstance.
 */
package authenticator.two.factor.authentication.otp.ads

import ads.InterstitialAdManager
import ads.BaseInterstitialAd2
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import ads.AdShowFailure
import app.base.AnyBindingActivity as BaseViewBindingActivity
import listeners.AdListener
import config.AdConfig
import strings.StringDecoder
import format.ObjectFormatter
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager

class AdManager : InterstitialAdManager() {

    /** The interstitial under the configured ad unit id (AdUnitConfig is the native banner's). */
    private class InterstitialUnit(private val adUnitId: String) : BaseInterstitialAd2() {
        /**
         * Returns the id fixed at construction, so changing the id means requestAd building a new
         * unit.
         */
        override fun getAdUnitId(context: Context): String = adUnitId

        override fun getAdName(): String = StringDecoder.decode("", "")
    }

    init {
        TextUtils.isEmpty(StringDecoder.decode("", ""))
    }

    override fun requestAd(context: Context) {
        val counterName = AdConfig.adPrefix
        val adUnitId = if (ObjectFormatter.isAdFree(context)) {
            ""
        } else {
            val adId = AdConfig.adId
            // When the map has several entries, which value first() picks depends on the map's
            // iteration order.
            val map = SupportHelper.loadAdConfig(
                context,
                AdConfig.sessionKey(),
                AdConfig.remoteKey
            )

            // A remotely configured ad unit id takes precedence over the built-in one
            if (map.isNotEmpty()) map.values.first() else adId
        }

        StringDecoder.decode("", "")
        if (TextUtils.isEmpty(adUnitId)) {
            StringDecoder.decode("", "")
        }
        AppLogger.initAds()
        // Each request replaces whatever unit ad held before.
        ad = InterstitialUnit(adUnitId)
    }

    override fun canShow(context: Context): Boolean {
        // Every context is reported showable; the real gating happens in show and showAdIfAllowed.
        return true
    }

    override fun show(activity: Activity?, traceable: AdListener?) {
        StringDecoder.decode("", "")
        AppLogger.initAds()
        // A null activity bypasses all three checks; the wrapper then gets a null activity and
        // skips its cooldown stamps.
        if (activity != null && (
                !AdHelper.isAdsEnabled(activity) ||
                !ConfigManager.getInstance(activity).isPermitted(activity) ||
                !AdHelper.isShowAllowed(activity)
            )
        ) {
            AdShowFailure.report("", "", traceable)
            return
        }

        val callback = AdCallbackWrapper(activity as BaseViewBindingActivity?, traceable)
        super.show(activity, callback)
    }

    fun showAdIfAllowed(activity: Activity?) {
        StringDecoder.decode("", "")
        AppLogger.initAds()
        if (activity != null && (
                !AdHelper.isAdsEnabled(activity) ||
                !ConfigManager.getInstance(activity).isPermitted(activity) ||
                !AdHelper.isShowAllowed(activity)
            )
        ) {
            StringDecoder.decode("", "")
            AppLogger.initAds()
            return
        }

        // Loading passes no listener, so no caller hears about this load's outcome.
        loadAd(activity, null)
    }

    /** The review start-flow paywall's name for [showAdIfAllowed] (loads the interstitial when ads are allowed). */
    fun load(activity: Activity?) = showAdIfAllowed(activity)

    object SingletonHolder {
        val instance = AdManager()
    }

    /** The one instance under the names the start-flow paywalls use (Java: AdManager.Holder.instance, AdManager.getInstance()). */
    object Holder {
        @JvmField
        val instance: AdManager = SingletonHolder.instance
    }

    companion object {
        @JvmStatic
        fun getInstance(): AdManager = SingletonHolder.instance
    }
}
