/*
 * Receives the outcome of an interstitial load request. On success it clears the loading flag,
 * stores the ad on the controller, notifies the listener and attaches a paid-event listener to the
 * ad. On failure it clears any held ad and passes only the error message to the listener, while
 * the debug log also gets the error code.
 */
package ads2

import android.content.Context
import app.ads.debug.AdTestDeviceHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialLoadListener2(
    private val manager: InterstitialAdController,
    private val context: Context
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        manager.isLoading = false
        manager.interstitialAd = ad
        manager.listener?.onAdLoaded(context)
        AdTestDeviceHelper.log(context, "${manager.adName} onAdLoaded")
        // The paid-event listener is attached only after the listener has been told about the
        // load.
        ad.onPaidEventListener = InterstitialLoadListener(manager, context, ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        manager.isLoading = false
        manager.destroyInterstitial()
        val errorText = error.message
        manager.listener?.onAdFailed(errorText)
        AdTestDeviceHelper.log(
            context,
            "${manager.adName} onAdFailedToLoad errorCode ${error.code} $errorText"
        )
    }
}
