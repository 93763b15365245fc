package authenticator.two.factor.authentication.otp.ad

import admob.AdmobIds
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The app's rewarded ad (the trial-expired screen lets the user watch one); its show callback
 * hears whether the reward was earned. Its companion also shows the interstitial before a step.
 */
class AdManager private constructor() : FullScreenAdSlot<RewardedAd>() {
    private var rewardEarned = false

    fun canShowAd(context: Context): Boolean = isAvailable(context)

    fun isAdLoaded(context: Context): Boolean = isLoaded(context)

    override fun adUnitId(context: Context): String = AdmobIds.rewardedDefaultId

    override fun request(context: Context, adUnitId: String, request: AdRequest, slot: FullScreenAdSlot<RewardedAd>) {
        RewardedAd.load(context, adUnitId, request, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) = slot.onLoaded(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = slot.onFailedToLoad(error)
        })
    }

    override fun present(activity: Activity, ad: RewardedAd, callback: FullScreenContentCallback) {
        rewardEarned = false
        ad.setFullScreenContentCallback(callback)
        ad.show(activity) { rewardEarned = true }
    }

    override fun closedResult(): Boolean = rewardEarned

    companion object {
        private val instance = AdManager()

        /** Set when the next return to the first tab should show an interstitial first. */
        var showAdOnReturn = false

        @JvmStatic
        fun getInstance(): AdManager = instance

        /** Shows the interstitial if one is ready, then runs [next]. */
        @JvmStatic
        fun showAd(activity: Activity, next: Runnable?) {
            InterstitialAdHelper.show(activity, next)
        }

        @JvmStatic
        fun showInterstitial(activity: Activity?, next: Runnable?) {
            if (activity == null) next?.run() else InterstitialAdHelper.show(activity, next)
        }
    }
}
