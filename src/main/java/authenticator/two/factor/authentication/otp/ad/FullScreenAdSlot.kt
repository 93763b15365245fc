package authenticator.two.factor.authentication.otp.ad

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.ump.UserMessagingPlatform
import util.AdStatus

/**
 * One full-screen ad (interstitial, rewarded or app-open): loads it through the ads SDK, keeps it
 * until it is shown or grows stale, and shows it. Each format names its own SDK calls.
 * Load and show callbacks get true when an ad was loaded, or shown and closed; false otherwise.
 */
abstract class FullScreenAdSlot<T : Any> {
    private var ad: T? = null
    private var loadTime = 0L
    private val pendingLoads = ArrayList<(Boolean) -> Unit>()

    var isLoading = false
        private set

    protected abstract fun adUnitId(context: Context): String

    protected abstract fun request(context: Context, adUnitId: String, request: AdRequest, slot: FullScreenAdSlot<T>)

    protected abstract fun present(activity: Activity, ad: T, callback: FullScreenContentCallback)

    /** What the show callback hears once the ad closes (a rewarded ad: whether the reward was earned). */
    protected open fun closedResult(): Boolean = true

    protected open fun onStateChanged() {}

    /** Ads may be requested once the user's consent allows it. */
    fun isAvailable(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()

    fun hasAd(): Boolean = ad != null

    /** Whether an ad is loaded and not yet stale (a loaded ad is kept for four hours). */
    fun isLoaded(context: Context): Boolean {
        if (ad == null) return false
        if (System.currentTimeMillis() - loadTime > MAX_AGE_MS) {
            clear(context)
            return false
        }
        return true
    }

    fun load(context: Context, callback: ((Boolean) -> Unit)?) {
        if (isLoaded(context)) {
            callback?.invoke(true)
            return
        }
        if (callback != null) pendingLoads.add(callback)
        if (isLoading) return
        isLoading = true
        onStateChanged()
        val appContext = context.applicationContext ?: context
        request(appContext, adUnitId(appContext), AdRequest.Builder().build(), this)
    }

    /** Called by [request] when the SDK gives an ad. */
    fun onLoaded(loaded: T) {
        ad = loaded
        loadTime = System.currentTimeMillis()
        finishLoad(true)
    }

    /** Called by [request] when the SDK gives no ad. */
    fun onFailedToLoad(@Suppress("UNUSED_PARAMETER") error: LoadAdError) {
        finishLoad(false)
    }

    private fun finishLoad(loaded: Boolean) {
        isLoading = false
        onStateChanged()
        val callbacks = ArrayList(pendingLoads)
        pendingLoads.clear()
        for (callback in callbacks) callback(loaded)
    }

    var isShowing = false
        private set

    fun show(activity: Activity, callback: ((Boolean) -> Unit)?) {
        val current = ad
        if (current == null || isShowing || !isLoaded(activity)) {
            callback?.invoke(false)
            return
        }
        ad = null
        isShowing = true
        AdStatus.busy = true
        onStateChanged()
        present(activity, current, object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                AdSessionManager.sessionCount++
            }

            override fun onAdDismissedFullScreenContent() {
                isShowing = false
                AdStatus.busy = false
                onStateChanged()
                callback?.invoke(closedResult())
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                isShowing = false
                AdStatus.busy = false
                onStateChanged()
                callback?.invoke(false)
            }
        })
    }

    fun clear(@Suppress("UNUSED_PARAMETER") context: Context) {
        ad = null
        isLoading = false
        pendingLoads.clear()
        onStateChanged()
    }

    companion object {
        const val MAX_AGE_MS = 4 * 60 * 60 * 1000L
    }
}
