/*
 * Listens to native banner ad events for a NativeBannerAdController. Clicks are forwarded and
 * recorded, and once the controller reports that its click limit is reached, the ad view is taken
 * off screen and the ad destroyed. Both load outcomes clear the loading flag, and failures reach
 * the listener as one formatted message holding the ad name, the error code and the error text.
 */
package ads2

import android.content.Context
import android.view.ViewGroup
import app.ads.debug.AdTestDeviceHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

 class NativeBannerAdListener(
    val owner: NativeBannerAdController,
    val context: Context
) :
    AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        owner.listener?.onAdClicked()
        owner.recordClick(context)
        AdTestDeviceHelper.log(context,"${owner.adName}::onAdClicked")
        if (owner.isClickLimitReached(context)) {
            // The view is detached before destroying, because destroyNativeAd only drops the
            // reference and would leave the view attached to its parent.
            try {
                owner.adView?.let {
                    (it.parent as ViewGroup?)?.removeView(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs even if removing the view threw, so the ad is still released.
            owner.destroyNativeAd(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        owner.listener?.onAdClosed()
        AdTestDeviceHelper.log(context, "${owner.adName}:onAdClosed")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        owner.isLoading = false
        val errorMsg = error.message
        val errorCode = error.code
        // Example: ad name "Home", code 3 and message "No fill" give "Home::onAdFailedToLoad
        // errorCode:3 -> No fill".
        owner.listener?.onAdFailed("${owner.adName}::onAdFailedToLoad errorCode:$errorCode -> $errorMsg")
        val appContext = context
        owner.getAdUnitId(appContext)
        AdTestDeviceHelper.log(
            appContext, "${owner.adName} :onAdFailedToLoad errorCode $errorCode $errorMsg"
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.listener
        AdTestDeviceHelper.log(context, "${owner.adName}::onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The ad object itself goes to the forNativeAd binder, not to this callback, so only the
        // flag is cleared here.
        owner.isLoading = false
        AdTestDeviceHelper.log(context, "${owner.adName}::onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdTestDeviceHelper.log(context, "${owner.adName}::onAdOpened")
    }
}
