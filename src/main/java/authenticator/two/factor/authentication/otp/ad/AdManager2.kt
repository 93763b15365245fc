package authenticator.two.factor.authentication.otp.ad

import admob.AdmobIds
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** The app-open ad the open-ad loading screen waits for; it keeps [AppOpenAdManager]'s flags. */
class AdManager2 private constructor() : FullScreenAdSlot<AppOpenAd>() {

    fun isReady(context: Context): Boolean = isLoaded(context)

    override fun adUnitId(context: Context): String = AdmobIds.appOpenDefaultId

    override fun request(context: Context, adUnitId: String, request: AdRequest, slot: FullScreenAdSlot<AppOpenAd>) {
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
    }

    companion object {
        @JvmStatic
        val instance = AdManager2()
    }
}
