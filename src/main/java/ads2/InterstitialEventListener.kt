/*
 * Relays the full-screen events of a shown interstitial to the controller's listener and to the
 * debug log. A dismissal or a failed show first destroys the held ad, which leaves the controller
 * with no ad and isLoading false, and only then reports onAdClosed. A successful show reports
 * onAdShowResult(true). Clicks are forwarded to the listener and also recorded on the controller
 * using the context given at construction.
 */
package ads2

import android.content.Context
import app.ads.debug.AdTestDeviceHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class InterstitialEventListener(
    private val manager: InterstitialAdController,
    private val context: Context
) :
    FullScreenContentCallback() {

    override fun onAdClicked() {
        manager.listener?.onAdClicked()
        AdTestDeviceHelper.log(context, "${manager.adName} onAdClicked")
        manager.recordClick(context)
    }

    override fun onAdDismissedFullScreenContent() {
        System.currentTimeMillis()
        manager.destroyInterstitial()
        manager.listener?.onAdClosed()
        AdTestDeviceHelper.log(context, "${manager.adName} close -> onAdDismissedFullScreenContent")
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        System.currentTimeMillis()
        // A failed show reaches the listener as onAdClosed, exactly like a dismissal; no
        // onAdShowResult(false) is sent.
        manager.destroyInterstitial()
        manager.listener?.onAdClosed()
        AdTestDeviceHelper.log(
            context,
            "${manager.adName} close -> onAdFailedToShowFullScreenConten ${error.code} ${error.message}"
        )
    }

    override fun onAdImpression() {
        manager.listener
        AdTestDeviceHelper.log(context, "${manager.adName} onAdImpression")
    }

    override fun onAdShowedFullScreenContent() {
        manager.listener?.onAdShowResult(true)
        AdTestDeviceHelper.log(context, "${manager.adName} show -> onAdShowedFullScreenContent")
    }
}
