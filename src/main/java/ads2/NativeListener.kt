/*
 * Relays AdMob callbacks for a NativeAdController's AdView to the controller's listener and logs
 * them. Unlike BannerListener it does not count clicks or check the click limit. On load it stores
 * the view in the controller, clears the loading flag and attaches a BannerImpressionReporter for
 * paid events.
 */
package ads2

import android.content.Context
import android.view.ViewGroup
import authenticator.two.factor.authentication.otp.ads.BannerAd
import app.ads.banner.BannerImpressionReporter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.ads.debug.AdTestDeviceHelper

class NativeListener(bannerAd: BannerAd, val adView: AdView, val context: Context) : AdListener() {
    /**
     * The assignment compiles only because BannerAd is a NativeAdController.
     */
    val controller: NativeAdController = bannerAd

    override fun onAdClicked() {
        super.onAdClicked()
        AdTestDeviceHelper.log(context, "${controller.adName}:onAdClicked")
        controller.listener?.onAdClicked()
    }

    val adLayout: ViewGroup? = null
    override fun onAdClosed() {
        super.onAdClosed()
        controller.listener?.onAdClosed()
        AdTestDeviceHelper.log(context, "${controller.adName}:onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Clearing the flag allows a new load after a failure.
        controller.isLoading = false
        controller.listener?.onAdFailed(loadAdError.message)
        AdTestDeviceHelper.log(context, "${controller.adName}:onAdFailedToLoad errorCode ${loadAdError.code} ${loadAdError.message}")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdTestDeviceHelper.log(context, "${controller.adName}::onAdImpression")
    }

    override fun onAdLoaded() {
        // Only success hands the view to the controller; a failed view is never stored.
        controller.adView = adView
        controller.isLoading = false
        super.onAdLoaded()
        adLayout?.let { layout ->
            controller.showIn(context, layout)
        }
        controller.listener?.onAdLoaded(context)
        AdTestDeviceHelper.log(context, "${controller.adName}:onAdLoaded")
        adView.setOnPaidEventListener(BannerImpressionReporter(controller, context, adView))
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdTestDeviceHelper.log(context, "${controller.adName}:onAdOpened")
    }
}
