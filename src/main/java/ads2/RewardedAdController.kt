/*
 * Keeps one AppOpenAd per placement in rewardedAd. loadAd starts at most one load at a time and
 * hands the result to RewardedAdLoadCallback. destroyRewardedAd clears the ad and resets isLoading
 * and isShowing, and AdFullScreenCallback calls it once the ad is dismissed or fails to show.
 */
package ads2

import android.content.Context
import app.ads.debug.AdTestDeviceHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Holds one app-open ad loaded for a placement: loads it (unless the click limit is reached),
 * keeps it for four hours, and releases it.
 */
abstract class RewardedAdController : AdController() {
    var rewardedAd: AppOpenAd? = null
    var loadTime = 0L
    var isShowing = false

    val ad: AppOpenAd?
        get() = rewardedAd

    val callback: callback.AdCallback?
        get() = listener

    val isAdReady: Boolean
        get() = rewardedAd != null && System.currentTimeMillis() - loadTime < MAX_AGE_MS

    fun isReady(): Boolean = isAdReady

    fun logTag(): String = adName

    fun loadAd(context: Context) {
        // Calls made while a load is running or while a fresh ad is held do nothing, and once the
        // click limit is reached onLoadFailed runs without any request.
        if (isLoading || isAdReady) return
        if (isClickLimitReached(context)) {
            onLoadFailed(context)
            return
        }
        isLoading = true
        AdTestDeviceHelper.log(context, "$adName start load .")
        AppOpenAd.load(context, getAdUnitId(context), AdRequest.Builder().build(), RewardedAdLoadCallback(this, context))
    }

    fun destroyRewardedAd(context: Context?) {
        // Detaching the callback stops a released ad's later events from reaching this owner.
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        isLoading = false
        isShowing = false
        AdTestDeviceHelper.log(context, "$adName:destroy")
    }

    fun destroyAd(context: Context?) = destroyRewardedAd(context)

    companion object {
        // 4 × 60 × 60 × 1000 = 14,400,000 ms, four hours.
        const val MAX_AGE_MS = 4 * 60 * 60 * 1000L
    }
}
