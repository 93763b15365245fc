/*
 * Relays one banner's AdMob callbacks to its BannerAdController and the controller's listener, and
 * logs each one. It counts clicks and removes the banner once the click limit is reached, clears
 * the loading flag on load success or failure, and only on success hands the view to the
 * controller and attaches a paid-event listener.
 */
package ads2

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import app.ads.debug.AdTestDeviceHelper
import app.data.store.EventDbCallback

class BannerListener(val controller: BannerAdController, val adView: AdView, val context: Context) : AdListener() {
        val adLayout: ViewGroup? = null
        override fun onAdClicked() {
            super.onAdClicked()
            // The click is counted before the limit check, so with the default limit of 10 and 9
            // earlier clicks, this click makes 10 and the banner is removed and destroyed at once.
            controller.recordClick(context)
            AdTestDeviceHelper.log(context, "${controller.adName}:onAdClicked")
            controller.listener?.onAdClicked()
            // click limit reached: take the shown banner off screen and release it
            if (controller.isClickLimitReached(context)) {
                try {
                    controller.adView?.let { view ->
                        (view.parent as ViewGroup?)?.removeView(view)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                controller.destroy(context)
            }
        }

        override fun onAdClosed() {
            super.onAdClosed()
            controller.listener?.onAdClosed()
            AdTestDeviceHelper.log(context, "${controller.adName}:onAdClosed")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // Clearing the flag lets the controller start a new load.
            controller.isLoading = false
            controller.listener?.onAdFailed(loadAdError.message)
            AdTestDeviceHelper.log(context, "${controller.adName}:onAdFailedToLoad errorCode ${loadAdError.code} ${loadAdError.message}")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AdTestDeviceHelper.log(context, "${controller.adName}::onAdImpression")
        }

        override fun onAdLoaded() {
            // Storing the view here is what makes isLoaded true.
            controller.adView = adView
            controller.isLoading = false
            // Blocks the banner's child views from taking focus.
            adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            super.onAdLoaded()
            adLayout?.let { layout ->
                controller.showIn(context, layout)
            }
            controller.listener?.onAdLoaded(context)
            AdTestDeviceHelper.log(context, "${controller.adName}:onAdLoaded")
            adView.setOnPaidEventListener(EventDbCallback(controller, 2, context, adView))
        }

        override fun onAdOpened() {
            super.onAdOpened()
            AdTestDeviceHelper.log(context, "${controller.adName}:onAdOpened")
        }
    }
