/*
 * Ties the interstitial format to FullScreenAdSlot: a load asks adUnitId and request, whose SDK
 * callback hands the ad back to the slot, and a show passes the stored ad to present. One shared
 * instance holds the ad between screens.
 */
package authenticator.two.factor.authentication.otp.ad

import admob.AdmobIds
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** The app's interstitial ad. */
class InterstitialAdManager private constructor() : FullScreenAdSlot<InterstitialAd>() {

    override fun adUnitId(context: Context): String = AdmobIds.interstitialDefaultId

    override fun request(context: Context, adUnitId: String, request: AdRequest, slot: FullScreenAdSlot<InterstitialAd>) {
        // Results go back through slot, so every queued load callback hears them.
        InterstitialAd.load(context, adUnitId, request, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = slot.onLoaded(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = slot.onFailedToLoad(error)
        })
    }

    override fun present(activity: Activity, ad: InterstitialAd, callback: FullScreenContentCallback) {
        // Set before show so that the dismiss event resets isShowing and AdStatus.busy.
        ad.fullScreenContentCallback = callback
        ad.show(activity)
    }

    companion object {
        private val instance = InterstitialAdManager()

        @JvmStatic
        fun getInstance(): InterstitialAdManager = instance
    }
}
