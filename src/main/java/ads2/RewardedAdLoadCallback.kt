/*
 * Receives the result of an app-open ad load for a RewardedAdController. On success the ad is
 * stored as rewardedAd together with its load time, the listener is notified and a paid-event
 * callback is attached to the ad. On failure the controller's ad is destroyed and only the error
 * message is passed to the listener.
 */
package ads2

import android.content.Context
import app.ads.debug.AdTestDeviceHelper
import app.data.store.EventDbCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class RewardedAdLoadCallback(
    private val owner: RewardedAdController,
    private val context: Context
) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        owner.rewardedAd = ad
        owner.isLoading = false
        // The load time is taken only after the ad has arrived, not when the request was made.
        owner.loadTime = System.currentTimeMillis()
        owner.listener?.onAdLoaded(context)
        AdTestDeviceHelper.log(context, "${owner.adName} onAdLoaded .")
        ad.onPaidEventListener = EventDbCallback(owner, 3, context, ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.isLoading = false
        owner.destroyRewardedAd(context)
        val errorText = error.message
        owner.listener?.onAdFailed(errorText)
        AdTestDeviceHelper.log(context, "${owner.adName} onAdFailedToLoad: code: ${error.code}$errorText")
    }
}
