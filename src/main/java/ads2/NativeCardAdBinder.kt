package ads2

import android.content.Context
import app.ads.debug.AdTestDeviceHelper
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Takes a loaded native card ad into its controller: the ad replaces any held before, its view is
 * built on the next show, the controller's listener hears of the load, and paid events are reported.
 */
internal class NativeCardAdBinder(
    private val context: Context,
    private val owner: NativeCardAdController
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        owner.isLoading = false
        val previous = owner.nativeAd
        if (previous != null && previous !== ad) previous.destroy()
        owner.nativeAd = ad
        owner.adView = null
        owner.listener?.onAdLoaded(context)
        AdTestDeviceHelper.log(context, "${owner.adName}::onNativeAdLoaded")
        ad.setOnPaidEventListener(NativeAdLoadCallback(context, ad, owner))
    }
}
