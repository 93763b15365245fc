package app.ads.banner

import ads2.NativeAdController
import authenticator.two.factor.authentication.otp.ads.BannerAd
import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.util.concurrent.Executor
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

// The banner paid-event listener (the remote-config activation step R8 merged into it is Firebase's own).
// The three held values are the banner controller, the context and the ad view.
class BannerImpressionReporter(
    @JvmField val controller: Any?,
    @JvmField val context: Any?,
    @JvmField val adView: Any?,
) : OnPaidEventListener {

    /**
     * Paid-event path: controller must be both NativeAdController and BannerAd, context a Context,
     * adView an AdView, or a cast throws.
     */
    override fun onPaidEvent(value: AdValue) {
        (controller as NativeAdController).reportPaidEvent(
            context as android.content.Context,
            value,
            (controller as BannerAd).adUnitId,
            (adView as com.google.android.gms.ads.AdView).responseInfo?.mediationAdapterClassName,
            "BANNER",
        )
    }
}
