/*
 * Handles native card ad events for a NativeCardAdController whose context may be null. Each event
 * is logged and forwarded to the listener. Clicks are recorded only when a context exists, and
 * reaching the controller's click limit removes the ad view from its parent and destroys the ad. A
 * load failure clears the loading flag and sends a message holding the ad name, the error code and
 * the error text.
 */
package ads2

import android.content.Context
import android.view.ViewGroup
import app.ads.debug.AdTestDeviceHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class NativeCardAdListener(
    val owner: NativeCardAdController,
    val context: Context?
) :
    AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        owner.listener?.onAdClicked()
        AdTestDeviceHelper.log(context, "${owner.adName}::onAdClicked")
        // recordClick and isClickLimitReached take a non-null Context, so without one the click is
        // forwarded and logged but not counted.
        if (context != null) {
            owner.recordClick(context)
            if (owner.isClickLimitReached(context)) {
                try {
                    val localAdView = owner.adView
                    // The view is detached before destroyNativeAd, which only drops the reference
                    // to it.
                    if (null != localAdView) {
                        val parent = localAdView.getParent() as ViewGroup?
                        parent?.removeView(localAdView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This runs even if removing the view threw, so the ad is still released.
                owner.destroyNativeAd(context)
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        owner.listener?.onAdClosed()
        AdTestDeviceHelper.log(context,"${owner.adName}:onAdClosed")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        owner.isLoading = false
        val errorMsg = error.message
        val errorCode = error.code
        owner.listener?.onAdFailed("${owner.adName}::onAdFailedToLoad errorCode:$errorCode -> $errorMsg")
        AdTestDeviceHelper.log(context, "${owner.adName}::onAdFailedToLoad errorCode:$errorCode -> $errorMsg")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.listener
        AdTestDeviceHelper.log(context, "${owner.adName}::onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Unlike NativeBannerAdListener, this listener does not clear isLoading on a successful
        // load.
        AdTestDeviceHelper.log(context, "${owner.adName}::onAdLoaded")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdTestDeviceHelper.log(context, "${owner.adName}::onAdOpened")
    }
}
