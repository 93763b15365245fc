/*
 * Holds an interstitial ad and routes its events to two caller listeners: adCallback sends click
 * and load results to callback, and shown, dismissed and result events to fullScreenCallback. show
 * attaches an InterstitialEventListener to the loaded ad and plays it, reporting failure through
 * listener when there is nothing to show or showing throws.
 */
package ads

import android.app.Activity
import android.content.Context
import ads2.InterstitialAdController
import ads2.InterstitialEventListener
import app.util.AppLogger
import listeners.LoadListener as AdEventListener
import listeners.AdListener
import callback.AdCallback
import strings.StringDecoder

abstract class BaseInterstitialAd2: InterstitialAdController() {
    var callback: AdEventListener? = null
    var fullScreenCallback: AdListener? = null
    /**
     * InterstitialAdManager.loadAd assigns this to listener, so events the controller raises on
     * listener arrive here.
     */
    val adCallback: AdCallback =
        object : AdCallback {
            override fun onAdClicked(c: Context) {
                callback?.onAdClicked(c)
            }

            override fun onAdShown() {
                fullScreenCallback?.onAdShown()
            }

            override fun onAdDismissed() {
                fullScreenCallback?.onAdClosed()
            }

            override fun onAdResult(isSuccess: Boolean) {
                getAdName()
                StringDecoder.decode("", "")
                if (isSuccess) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                AppLogger.log()
                fullScreenCallback?.onAdResult(isSuccess)
            }

            override fun onAdLoaded(context: Context) {
                callback?.onLoaded(context)
            }

            override fun onAdFailed(msg: String?) {
                callback?.onLoadFailed(msg)
            }
        }

    fun show(activity: Activity, fullScreenCallback: AdListener?) {
        this.fullScreenCallback = fullScreenCallback
        val ctx = activity.applicationContext
        val ad = interstitialAd
        // A failure reported on listener reaches fullScreenCallback only when listener is
        // adCallback, as InterstitialAdManager sets it.
        if (ad == null) {
            listener?.onAdResult(false)
            return
        } else {
            // isLoading is cleared before showing, so a later load check does not see this ad as
            // still in flight.
            isLoading = false
            try {
                ad.fullScreenContentCallback = InterstitialEventListener(this, ctx)
                ad.show(activity)
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onAdResult(false)
            }
        }
    }
}
