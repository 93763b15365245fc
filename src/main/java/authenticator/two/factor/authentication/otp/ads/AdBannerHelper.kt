/*
 * Decides whether a banner may be put on screen and which source supplies it. loadBanner runs the
 * AdHelper and ConfigManager gates first and reports a failure to the listener through
 * AdShowFailure when one of them fails. It then uses BannerAdManager's ready ad, or else falls
 * back to the native ad held in SharedAdConfig, which it shows in the given container. adUnitId is
 * shared state: each call that gets past the gates clears it, and the chosen source sets it again.
 */
package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.widget.LinearLayout
import ads.ForwardingInterstitialDisplayListener
import app.util.AppLogger
import app.util.ConfigManager
import app.util.DeepLinkManager
import listeners.AdListener
import strings.StringDecoder

object AdBannerHelper {

    @JvmField
    var adUnitId: String? = null

    init {
        StringDecoder.decode("", "")
    }

    /** Puts the banner in [adContainer] (the same as [loadBanner]). */
    @JvmStatic
    fun showBanner(activity: Activity, adContainer: LinearLayout?, listener: AdListener?) =
        loadBanner(activity, adContainer, listener)

    @JvmStatic
    fun loadBanner(
        activity: Activity,
        adContainer: LinearLayout?,
        listener: AdListener?
    ) {

        StringDecoder.decode("", "")

        if(!AdHelper.canShowAd(activity)) {
            ads.AdShowFailure.report("", "", listener)
            return
        }

        if(!ConfigManager.getInstance(activity).isActive(activity)) {
            ads.AdShowFailure.report("", "", listener)
            return
        }

        // A user who is not a target user ends the call here without any listener callback, unlike
        // the two gates above.
        if(!AdHelper.isTargetUser(activity)) {
            StringDecoder.decode("", "")
            AppLogger.initAds()
            return
        }

        adUnitId = null

        // The manager's own loaded banner wins. SharedAdConfig is consulted only when
        // BannerAdManager has nothing ready.
        if (BannerAdManager.instance.isAdReady()) {

            adUnitId = StringDecoder.decode("", "")

            BannerAdManager.instance.showAd(activity, adContainer, listener)

        } else {

            val current = SharedAdConfig.getInstance().ad
            // The fallback needs the shared ad, its nativeAd and its adView all to be non-null. If
            // any one is missing, the call counts as a failure.
            if (current != null && current.nativeAd != null && current.adView != null) {

                adUnitId = StringDecoder.decode("", "")

                val config = SharedAdConfig.getInstance()
                val adId = config.adTag

                StringDecoder.decode("", "")
                AppLogger.initAds()

                if (!AdHelper.canShowAd(activity)) {
                    ads.AdShowFailure.report("", "", listener)
                    return
                }

                if (!ConfigManager.getInstance(activity).isActive(activity)) {
                    ads.AdShowFailure.report("", "", listener)
                    return
                }

                // From here on, failures go through this wrapping callback's onAdFailed instead of
                // AdShowFailure.
                val callback = DelegatingAdCallbackL(activity, listener)

                StringDecoder.decode("", "")
                AppLogger.initAds()

                if (DeepLinkManager.isFeatureEnabled2(activity)) {
                    StringDecoder.decode("", "")
                    AppLogger.initAds()
                    callback.onAdFailed()
                    return
                }

                val ad = config.ad
                if (ad == null || ad.nativeAd == null || ad.adView == null) {
                    StringDecoder.decode("", "")
                    AppLogger.initAds()
                    callback.onAdFailed()
                    return
                }

                try {
                    // The display listener is attached before showing so that display events reach
                    // the callback. With a null container the ad is not shown at all.
                    ad.displayListener = ForwardingInterstitialDisplayListener(config, callback)
                    adContainer?.let { ad.showInGroup(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    StringDecoder.decode("", "")
                    e.message
                    AppLogger.initAds()
                }

            } else {
                ads.AdShowFailure.report("", "", listener)
            }

        }

    }

}
