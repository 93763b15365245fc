package ads

import callback.AdCallback
import listeners.AdListener
import listeners.LoadListener as AdLoadListener
import app.ads.debug.AdTestDeviceHelper as AdLogger
import ads2.AdFullScreenCallback
import ads2.RewardedAdController
import android.app.Activity
import android.content.Context

abstract class AppOpenAdBase: RewardedAdController() {

    var showListener: AdListener? = null

    var loadListener: AdLoadListener? = null

    val adCallback = AdEventListener()

    inner class AdEventListener: AdCallback {
        override fun onAdShown() {
            showListener?.onAdShown()
        }

        override fun onAdDismissed() {
            showListener?.onAdClosed()
        }

        override fun onAdLoaded(context: Context) {
            loadListener?.onLoaded(context)
        }

        override fun onAdLoadError(adError: String) {
            loadListener?.onLoadFailed(adError)
        }

        override fun onAdReloadRequested(context: Context) {
            loadListener?.onAdReloadRequested(context)
        }

        override fun onAdShowResult(isSuccess: Boolean) {
            showListener?.onAdShowResult(isSuccess)
        }

    }

    /**
     * Shows the ad if it is ready and not already showing; if it is not ready, loads one instead.
     *
     * @param activityContext an Activity so that the ad can be shown fullscreen.
     * @param eventListener   receives the show events of this ad.
     */
    fun show(activityContext: Activity, eventListener: AdListener?) {
        showListener = eventListener
        val context = activityContext.applicationContext
        // If an ad is showing, don't try to show it again.
        if (isShowing) {
            AdLogger.log(context, "${logTag()} The open ad is already showing.")
            callback?.onAdShowResult(false)
            return
        }

        // If the ad is not ready, load the ad and return.
        if (!isAdReady) {
            AdLogger.log(context, "${logTag()} The app open ad is not ready yet.")
            loadAd(context)
            callback?.onAdShowResult(false)
            return
        }

        // Otherwise, show the ad.
        AdLogger.log(context, "${logTag()} Will show ad.")
        ad?.setFullScreenContentCallback(AdFullScreenCallback(
            this,
            context
        ))
        try {
            AdLogger.log(context, "${logTag()} :show")
            isShowing = true
            ad?.show(activityContext)
        } catch (exception: Exception) {
            AdLogger.logError(context, exception)
            loadAd(context)
        }
    }
}
