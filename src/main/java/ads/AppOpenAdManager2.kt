/*
 * Caches a single app-open ad and decides when it may be requested or shown. loadAd reports
 * onFailed and stops when an ad is already held, otherwise asks the subclass to create one through
 * requestAd and starts an AppOpenAd load whose results go to listeners attached to that ad. show
 * plays the held ad and drops it once it closes. The ad, showTime and loadTime fields are shared
 * between these calls: showTime drives expiry in isAdAvailable, and loadTime lets loadAd discard a
 * request that has been pending too long.
 */
package ads

import android.app.Activity
import android.content.Context
import ads2.RewardedAdLoadCallback
import app.ads.debug.AdTestDeviceHelper
import app.util.AppLogger
import app.util.DeepLinkManager
import listeners.LoadListener as LoadCallback1
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.util.Prefs
import listeners.AdListener
import strings.StringDecoder

abstract class AppOpenAdManager2 {

    companion object {

        const val STATE_IDLE = 0

        init {
            StringDecoder.decode("", "")
        }
    }

    /**
     * The single held ad, non-null both while its load is pending and once it is ready; loadAd
     * treats either case as a reason to skip a new request.
     */
    @JvmField
    var ad: AppOpenAdBase? = null

    // 缓存时效控制
    @JvmField
    var showTime: Long = 0
    /**
     * Set each time loadAd reaches the load step, including when the click limit stops the
     * request, and compared against the pending-request limit on the next loadAd.
     */
    var loadTime: Long = 0


    // 是否还有缓存可用
    fun isAdAvailable(activity: Activity?): Boolean {
        // Expiry applies only when showTime is nonzero; with showTime at 0 a ready ad stays
        // available with no time limit.
        if (ad != null && ad!!.isReady()) {
            if (showTime != 0L) {
                val elapsed = System.currentTimeMillis() - showTime
                // Cached ads expire after a configurable time, 4 hours by default
                var lifespan = 14400000
                if (activity != null) {
                    // A stored lifespan of zero or less falls back to the default, and without an
                    // activity the default is used as is.
                    val configured = Prefs.getInt(activity, null, StringDecoder.decode("", ""), 14400000)
                    if (configured > 0) {
                        lifespan = configured
                    }
                }
                // Example: with the default lifespan and showTime five hours back, elapsed is
                // 18000000, above 14400000, so the ad is destroyed and cleared and false is
                // returned.
                if (elapsed > lifespan) {
                    StringDecoder.decode("", "")
                    AppLogger.log()
                    ad?.let {
                        it.destroyAd(activity)
                        ad = null
                    }
                    return false
                }
            }
            return true
        } else return false
    }

    open fun loadAd(activity: Activity?, callback: LoadCallback1?) {
        if (activity == null) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return
        }
        val isFeatureEnabled = DeepLinkManager.isFeatureEnabled(activity)
        if (isFeatureEnabled) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return
        }

        val hasAd: Boolean
        // An ad whose load is still pending is not ready, so in-flight requests also land in the
        // else branch.
        if (isAdAvailable(activity)) {
            hasAd = true
        } else {
            // A request pending for too long is dropped so a new one can start
            if (loadTime != 0L) {
                val elapsed = System.currentTimeMillis() - loadTime
                // Example: loadTime six minutes back with no positive stored limit gives 360000
                // against 300000, so the pending ad is destroyed and cleared.
                val configured = Prefs.getInt(activity, null, StringDecoder.decode("", ""), 300000)
                if (elapsed > (if (configured > 0) configured else 300000)) {
                    ad?.let {
                        it.destroyAd(activity)
                        ad = null
                    }
                }
            }
            // A pending ad that has not yet timed out stays held, so the caller gets onFailed
            // instead of a duplicate request.
            hasAd = ad != null
        }
        if (hasAd) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return
        }

        if (!canShow(activity)) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return
        }

        // Every earlier path with a non-null ad has returned, so ad is null here and requestAd
        // runs on each call that gets this far.
        if (ad == null) {
            requestAd(activity)
        }

        val ad2 = ad
        if (ad2 == null) {
            StringDecoder.decode("", "")
            AppLogger.log()
            callback?.onFailed()
            return
        } else {
            // Load results go to a wrapper built from this manager and the caller's callback,
            // while ad events go to the ad's own adCallback.
            ad2.loadListener = TimestampingInterstitialLoadListener(this, callback)
            ad2.listener = ad2.adCallback
            val ctx = activity.applicationContext
            // No request is sent while one is in flight or an ad is already ready; at the click
            // limit the ad reports a load failure instead.
            if (!ad2.isLoading && !ad2.isReady()) {
                if (ad2.isClickLimitReached(ctx)) {
                    ad2.onLoadFailed(ctx)
                } else {
                    AdTestDeviceHelper.debugLogger.log(
                        ctx,
                        "${ad2.getAdName()} start load ."
                    )
                    ad2.isLoading = true
                    val adRequest = AdRequest.Builder().build()
                    AppOpenAd.load(ctx, ad2.getAdUnitId(ctx), adRequest, RewardedAdLoadCallback(ad2, ctx))
                }
            }
            loadTime = System.currentTimeMillis()
        }
    }


    /**
     * Each rejection below reports onAdResult(false) to the caller; the availability check can
     * also destroy an expired ad on the way.
     */
    open fun show(activity: Activity?, fullScreenCallback: AdListener?) {
        if (activity == null) {
            StringDecoder.decode("", "")
            AppLogger.log()
            fullScreenCallback?.onAdResult(false)
            return
        }
        val isFeatureEnabled = DeepLinkManager.isFeatureEnabled(activity)
        if (isFeatureEnabled) {
            StringDecoder.decode("", "")
            AppLogger.log()
            fullScreenCallback?.onAdResult(false)
            return
        } else if (!isAdAvailable(activity)) {
            StringDecoder.decode("", "")
            AppLogger.log()
            fullScreenCallback?.onAdResult(false)
            return
        } else {
            if (!canShow(activity)) {
                StringDecoder.decode("", "")
                AppLogger.log()
                fullScreenCallback?.onAdResult(false)
                return
            }
            try {
                // isAdAvailable returned true, so ad is non-null here. The wrapper forwards each
                // event unchanged, except that closing clears ad first so the next loadAd requests
                // a fresh one.
                ad!!.show(activity, object : AdListener {
                    override fun onAdOpened() {
                        fullScreenCallback?.onAdOpened()
                    }

                    override fun onAdShown() {
                        fullScreenCallback?.onAdShown()
                    }

                    override fun onAdResult(success: Boolean) {
                        fullScreenCallback?.onAdResult(success)
                    }

                    override fun onAdClosed() {
                        ad = null
                        fullScreenCallback?.onAdClosed()
                    }

                })
                // Resetting showTime to 0 turns off expiry in isAdAvailable for the ad just shown.
                showTime = 0
            } catch (e: Exception) {
                e.printStackTrace()
                StringDecoder.decode("", "")
                e.message
                AppLogger.log()
            }
        }
    }

    /**
     * Must assign ad; loadAd reads ad right after calling this and reports onFailed when it is
     * still null.
     */
    abstract fun requestAd(ctx: Context)

    /**
     * Checked by both loadAd and show after their other checks pass; false makes either call
     * report failure.
     */
    abstract fun canShow(ctx: Context): Boolean
}
