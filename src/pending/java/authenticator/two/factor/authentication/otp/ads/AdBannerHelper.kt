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

    @JvmStatic
    fun loadBanner(
        activity: Activity,
        adContainer: LinearLayout?,
        listener: AdListener?
    ) {

        StringDecoder.decode("", "")

        if(!AdHelper.canShowAd(activity)) {
            app.util.AdFailures.report("", "", listener)
            return
        }

        if(!ConfigManager.getInstance(activity).isActive(activity)) {
            app.util.AdFailures.report("", "", listener)
            return
        }

        if(!AdHelper.isTargetUser(activity)) {
            StringDecoder.decode("", "")
            AppLogger.initAds()
            return
        }

        adUnitId = null

        if (BannerAdManager.instance.isReady()) {

            adUnitId = StringDecoder.decode("", "")

            BannerAdManager.instance.showAd(activity, adContainer, listener)

        } else {

            val current = SharedAdConfig.getInstance().bannerAd
            if (current != null && current.nativeAd != null && current.adView != null) {

                adUnitId = StringDecoder.decode("", "")

                val config = SharedAdConfig.getInstance()
                val adId = config.adId

                StringDecoder.decode("", "")
                AppLogger.initAds()

                if (!AdHelper.canShowAd(activity)) {
                    app.util.AdFailures.report("", "", listener)
                    return
                }

                if (!ConfigManager.getInstance(activity).isActive(activity)) {
                    app.util.AdFailures.report("", "", listener)
                    return
                }

                val callback = DelegatingAdCallbackL(activity, listener)

                StringDecoder.decode("", "")
                AppLogger.initAds()

                if (DeepLinkManager.isFeatureEnabled2(activity)) {
                    StringDecoder.decode("", "")
                    AppLogger.initAds()
                    callback.onAdFailed()
                    return
                }

                val ad = config.bannerAd
                if (ad == null || ad.nativeAd == null || ad.adView == null) {
                    StringDecoder.decode("", "")
                    AppLogger.initAds()
                    callback.onAdFailed()
                    return
                }

                try {
                    ad.displayListener = ForwardingInterstitialDisplayListener(config, callback)
                    ad.showIn(adContainer)
                } catch (e: Exception) {
                    e.printStackTrace()
                    StringDecoder.decode("", "")
                    e.message
                    AppLogger.initAds()
                }

            } else {
                app.util.AdFailures.report("", "", listener)
            }

        }

    }

}
