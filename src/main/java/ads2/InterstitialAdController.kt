/*
 * Base for interstitial controllers: it holds the loaded InterstitialAd and, on destroy, clears
 * that ad, its content callback and the loading flag.
 */
package ads2

import com.google.android.gms.ads.interstitial.InterstitialAd

abstract class InterstitialAdController : AdController() {
    //广告对象
    var interstitialAd: InterstitialAd? = null

    //销毁广告
    fun destroyInterstitial() {
        try {
            // The callback is detached first, so later events from the dropped ad no longer reach
            // the previous callback.
            interstitialAd?.fullScreenContentCallback = null
            interstitialAd = null
            isLoading = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
