/*
 * Sends each full-screen event of a RewardedAdController's ad to the owner's listener and to the
 * test-device log. Both dismissal and a failed show call destroyRewardedAd, which clears the held
 * ad and the loading and showing flags.
 */
package ads2

import android.content.Context
import app.ads.debug.AdTestDeviceHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** The full-screen events of a [RewardedAdController]'s ad: the ad is spent once it closes or fails to show. */
class AdFullScreenCallback(
    private val owner: RewardedAdController,
    private val context: Context
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        owner.listener?.onAdClicked()
        owner.recordClick(context)
        AdTestDeviceHelper.log(context, "${owner.adName} onAdClicked")
    }

    override fun onAdShowedFullScreenContent() {
        owner.isShowing = true
        owner.listener?.onAdShown()
        // A failed show reports false through this same call, so a listener can watch
        // onAdShowResult alone for the outcome.
        owner.listener?.onAdShowResult(true)
        AdTestDeviceHelper.log(context, "${owner.adName} show -> onAdShowedFullScreenContent")
    }

    override fun onAdDismissedFullScreenContent() {
        // The reset runs before the listener hears, so a listener that calls loadAd from
        // onAdDismissed finds no ad and no load in flight and starts a new one.
        owner.destroyRewardedAd(context)
        owner.listener?.onAdDismissed()
        AdTestDeviceHelper.log(context, "${owner.adName} close -> onAdDismissedFullScreenContent")
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        owner.destroyRewardedAd(context)
        owner.listener?.onAdShowResult(false)
        AdTestDeviceHelper.log(context, "${owner.adName} show failed ${error.code} ${error.message}")
    }
}
