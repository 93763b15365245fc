package authenticator.two.factor.authentication.otp.ad

import admob.AdmobIds
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import listeners.AdListener

/** The app-open ad the open-ad loading screen waits for; it keeps [AppOpenAdManager]'s flags. */
class AdManager2 private constructor() : FullScreenAdSlot<AppOpenAd>() {

    fun isReady(context: Context): Boolean = isLoaded(context)

    override fun adUnitId(context: Context): String = AdmobIds.appOpenDefaultId

    /**
     * Shows the app-open ad if one is ready, else loads one for the next time. [listener] hears
     * the result (onAdResult / onShowResult, false when none could be shown), and onAdClosed once a
     * shown ad closes.
     */
    fun show(activity: Activity, listener: AdListener?) {
        if (!isLoaded(activity) && isAvailable(activity)) load(activity, null)
        show(activity) { shown ->
            listener?.onAdResult(shown)
            listener?.onShowResult(shown)
            if (shown) listener?.onAdClosed()
        }
    }

    override fun request(context: Context, adUnitId: String, request: AdRequest, slot: FullScreenAdSlot<AppOpenAd>) {
        requestCount++
        AppOpenAd.load(context, adUnitId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) = slot.onLoaded(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = slot.onFailedToLoad(error)
        })
    }

    override fun present(activity: Activity, ad: AppOpenAd, callback: FullScreenContentCallback) {
        ad.fullScreenContentCallback = callback
        ad.show(activity)
    }

    override fun onStateChanged() {
        AppOpenAdManager.isLoadingAd = isLoading
        AppOpenAdManager.isShowingAd = isShowing
        state = when {
            isShowing -> STATE_SHOWING
            isLoading -> STATE_LOADING
            hasAd() -> STATE_LOADED
            else -> STATE_IDLE
        }
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_LOADED = 2
        const val STATE_SHOWING = 3

        /** Where the app-open ad is: idle, loading, loaded or on screen (the open-ad manager logs it). */
        @JvmField
        var state = STATE_IDLE

        /** How many app-open ads were requested in this process. */
        @JvmField
        var requestCount = 0

        @JvmStatic
        val instance = AdManager2()
    }
}
