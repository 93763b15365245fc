/*
 * Keeps a single interstitial ad and controls when it is requested, shown and thrown away. loadAd
 * skips when a fresh or pending ad exists, otherwise asks the subclass for a new
 * BaseInterstitialAd2 through requestAd and starts an InterstitialAd load that reports to a
 * TimestampingLoadListener. show plays the ad and releases it when it closes. loadTime, showTime,
 * requestTime and showing are shared between these calls: they time out stale ads and pending
 * requests, throttle repeated shows and make the next load discard an ad that was shown.
 */
package ads

import android.app.Activity
import android.content.Context
import ads2.InterstitialLoadListener2
import app.ads.debug.AdTestDeviceHelper
import app.util.AppLogger
import app.util.DeepLinkManager
import listeners.LoadListener as LoadCallback2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.util.Prefs
import listeners.AdListener
import strings.StringDecoder

abstract class InterstitialAdManager {
    /**
     * Non-null from requestAd until release; loadAd treats a non-null value, ready or still
     * loading, as a reason to skip.
     */
    var ad: BaseInterstitialAd2? = null

    var loadTime: Long = 0
    @JvmField
    var showTime: Long = 0
    /**
     * Time of the last show attempt that passed every check; show rejects another attempt within
     * 500 ms of it.
     */
    var requestTime: Long = 0
    /**
     * Set when show hands the ad over; the next loadAd releases that ad and clears this flag.
     */
    var showing = false

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Destroys the held interstitial and clears the reference; does nothing when no ad is held.
     */
    fun release() {
        ad?.let {
            StringDecoder.decode("", "")
            AppLogger.log()
            it.destroyInterstitial()
            ad = null
        }
    }

    fun isFresh(activity: Activity?): Boolean {
        // A held controller whose interstitialAd is still null is a pending load, not a fresh ad.
        if (ad == null || ad?.interstitialAd == null) return false
        if (showTime != 0L) {
            val elapsed = System.currentTimeMillis() - showTime
            // Cached ads expire after a configurable time, 30 minutes by default
            var lifespan = 1800000
            if (activity != null) {
                val configured = Prefs.getInt(activity, null, StringDecoder.decode("", ""), 1800000)
                if (configured > 0) {
                    lifespan = configured
                }
            }
            // Example: with no positive stored lifespan and showTime 40 minutes back, elapsed
            // 2400000 exceeds 1800000, so the ad is released and false is returned.
            if (elapsed > lifespan) {
                StringDecoder.decode("", "")
                AppLogger.log()
                release()
                return false
            }
        }
        return true
    }

    /**
     * Returns true only when a new ad was created and the load step was reached, which includes
     * the click-limit path where no request is sent; every false return also calls onFailed.
     */
    open fun loadAd(activity: Activity?, callback: LoadCallback2?): Boolean {
        if (activity == null) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return false
        }
        val isFeatureEnabled = DeepLinkManager.isFeatureEnabled(activity)
        if (isFeatureEnabled) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return false
        }

        val canSkip: Boolean
        // A shown ad is not reused: it is released here even if its close was never reported.
        if (showing) {
            release()
            showing = false
            canSkip = false
        } else if (isFresh(activity)) {
            canSkip = true
        } else {
            // A request pending for too long is dropped so a new one can start
            if (loadTime != 0L) {
                val elapsed = System.currentTimeMillis() - loadTime
                val configured = Prefs.getInt(activity, null, StringDecoder.decode("", ""), 300000)
                // Example: loadTime seven minutes back gives 420000, above the 300000 default, so
                // the stale pending ad is released.
                if (elapsed > (if (configured > 0) configured else 300000)) {
                    release()
                }
            }
            canSkip = (ad != null)
        }
        if (canSkip) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return false
        } else if (!canShow(activity)) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return false
        } else {
            val fe = TimestampingLoadListener(this, callback)
            // Every earlier path with a non-null ad has returned, so requestAd runs on each call
            // that gets here.
            if (ad == null) {
                requestAd(activity)
            }
            val ad2 = ad
            if (ad2 == null) {
                StringDecoder.decode("", "")
                AppLogger.log()
                callback?.onFailed()
                return false
            } else {
                ad2.callback = fe
                ad2.listener = ad2.adCallback
                val applicationContext = activity.applicationContext
                // A request is sent only when the ad is neither loading nor already holding an
                // interstitial; at the click limit the ad reports a load failure instead.
                if (!ad2.isLoading && ad2.interstitialAd == null) {
                    val ctx = applicationContext.applicationContext
                    if (ad2.isClickLimitReached(ctx)) {
                        ad2.onLoadFailed(ctx)
                    } else {
                        val adUnitId = ad2.getAdUnitId(ctx)
                        val builder = AdRequest.Builder()
                        ad2.isLoading = true
                        try {
                            InterstitialAd.load(ctx, adUnitId, builder.build(), InterstitialLoadListener2(ad2, ctx))
                        } catch (e: Exception) {
                            // A load that throws clears isLoading and reports the message through
                            // listener, which is adCallback and so reaches the
                            // TimestampingLoadListener.
                            ad2.isLoading = false
                            e.printStackTrace()
                            ad2.listener?.onAdFailed(e.message)
                        }
                        AdTestDeviceHelper.debugLogger.log(ctx, "${ad2.getAdName()} load")
                    }
                }
                // Set even when the click limit stopped the request, so the pending-request
                // timeout counts from this call.
                loadTime = System.currentTimeMillis()
                return true
            }
        }
    }

    open fun show(activity: Activity?, fullScreenCallback: AdListener?) {
        if (activity == null) {
            StringDecoder.decode("", "")
            AppLogger.log()
            fullScreenCallback?.onAdResult(false)
            return
        } else if (System.currentTimeMillis() - requestTime < 500L) {
            StringDecoder.decode("", "")
            AppLogger.log()
            fullScreenCallback?.onAdResult(false)
            return
        } else {
            val isFeatureEnabled = DeepLinkManager.isFeatureEnabled(activity)
            if (isFeatureEnabled) {
                StringDecoder.decode("", "")
                AppLogger.log()
                fullScreenCallback?.onAdResult(false)
                return
            } else if (!isFresh(activity)) {
                StringDecoder.decode("", "")
                AppLogger.log()
                fullScreenCallback?.onAdResult(false)
                return
            } else if (!canShow(activity)) {
                StringDecoder.decode("", "")
                AppLogger.log()
                fullScreenCallback?.onAdResult(false)
                return
            } else {
                try {
                    // Both fields are set before the ad is shown, so even a show that throws marks
                    // the ad for release on the next loadAd and starts the 500 ms window.
                    this.showing = true
                    this.requestTime = System.currentTimeMillis()
                    // isFresh returned true, so ad is non-null here.
                    ad!!.show(activity, object : AdListener {
                        override fun onAdOpened() {
                            fullScreenCallback?.onAdOpened()
                        }

                        override fun onAdShown() {
                            fullScreenCallback?.onAdShown()
                        }

                        override fun onAdResult(success: Boolean) {
                            fullScreenCallback?.onAdResult(success)
                            // Clearing showTime turns off expiry in isFresh for this ad.
                            showTime = 0L
                        }

                        override fun onAdClosed() {
                            fullScreenCallback?.onAdClosed()
                            // The ad is released only after the caller hears the close, so the
                            // next loadAd requests a new one.
                            release()
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    StringDecoder.decode("", "")
                    e.message
                    AppLogger.log()
                    fullScreenCallback?.onAdResult(false)
                }
            }
        }
    }

    /**
     * Must assign ad; loadAd reads it right after this call and reports onFailed when it is still
     * null.
     */
    abstract fun requestAd(ctx: Context)

    /**
     * Checked by loadAd and show after their other checks pass; false makes either call report
     * failure.
     */
    abstract fun canShow(ctx: Context): Boolean
}
