/*
 * Banner manager built on the interstitial manager base. createAd picks the banner unit id the
 * same way as the other managers: empty when ads are disabled, else the default id, overridden by
 * the first config value. It stores the provider in the inherited ad field. showAd applies the
 * AdHelper and ConfigManager gates, then hands off to the base showAd with the listener wrapped in
 * DelegatingAdCallback. One instance is shared through the synchronized instance getter, and
 * AdBannerHelper checks isAdReady on it before calling showAd.
 */
package authenticator.two.factor.authentication.otp.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import ads.FullscreenAd
import ads.InterstitialManager
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager
import authenticator.two.factor.authentication.otp.ad.common.BannerSize
import config.AdIds
import format.ObjectFormatter
import listeners.AdListener
import strings.StringDecoder

class BannerAdManager : InterstitialManager() {

    @JvmField
    var isShowing = false

    /** A screen asked for this banner and waits to hear that it loaded (GuideDismissListener). */
    @JvmField
    var loaded = false

    private class BannerAdIdProvider(private val adId: String) : FullscreenAd() {
        override fun getAdUnitId(context: Context) = adId
        override fun getAdName() = StringDecoder.decode("", "")
    }

    public override fun createAd(context: Context) {
        var adId = ""

        if (!ObjectFormatter.isAdsDisabled(context)) {
            adId = AdIds.bannerId
            val map = SupportHelper.loadAdConfig(context, AdIds.getConfigSource(), AdIds.bannerKey)
            if (!map.isEmpty()) {
                // An entry in the loaded config map overrides AdIds.bannerId. With ads disabled
                // the id stays empty.
                adId = map.values.first()
            }
        }

        StringDecoder.decode("", "")
        if (TextUtils.isEmpty(adId)) {
            StringDecoder.decode("", "")
        }

        AppLogger.initAds()
        val bannerAd = BannerAdIdProvider(adId)
        ad = bannerAd
        val size = BannerSize.SIZE_ADAPTIVE
        bannerAd.loadState = 1
    }

    /**
     * Overridden with an empty body, so the base version of prepareAd is not run for banners.
     */
    override fun prepareAd() {}

    override fun showAd(activity: Activity?, adContainer: ViewGroup?, listener: AdListener?) {

        StringDecoder.decode("", "")
        AppLogger.initAds()

        // A null activity skips both gates and goes straight to the base showAd.
        if(activity != null){
            // A failed gate only logs and returns, and the listener gets no callback, unlike
            // InterstitialAdManager.show.
            if(!AdHelper.canShowAd(activity) ) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                return
            }

            if(!ConfigManager.getInstance(activity).isActive(activity) ) {
                StringDecoder.decode("", "")
                AppLogger.initAds()
                return
            }
        }

        super.showAd(activity, adContainer, DelegatingAdCallback(activity, listener))
    }

    companion object {
        // <editor-fold defaultstate="collapsed" desc="Singleton">
        @JvmStatic
        val instance: BannerAdManager
            /**
             * Synchronized getter over the holder's single instance.
             */
            @Synchronized get() = InstanceHolder.INSTANCE

        object InstanceHolder {
            @JvmField
            val INSTANCE = BannerAdManager()
        }
        // </editor-fold>
    }

    init {
        // adTag keeps its inherited value unless the decoded tag is non-empty.
        val tag = StringDecoder.decode("", "")
        if (!TextUtils.isEmpty(tag)) {
            adTag = tag
        }
    }
}
