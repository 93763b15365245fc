/*
 * Holds an AdView for a native-position ad and shares the banner controller's size, show and
 * destroy logic, without a load method of its own. A NativeListener sets adView when a load
 * succeeds; showIn then moves it into a layout and destroy releases it.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.ads.debug.AdTestDeviceHelper

abstract class NativeAdController(val position: String) : AdController() {
    var adView: AdView? = null

    /**
     * Clears the loading flag even when destroy throws, so a new load is not blocked.
     */
    fun destroy(context: Context) {
        try {
            isLoading = false
            adView?.destroy()
            adView = null
            AdTestDeviceHelper.log(context, "${adName}:destroy")
        } catch (e: Exception) {
            isLoading = false
            AdTestDeviceHelper.logError(context, e)
        }
    }

    /**
     * Width is the screen width in dp; the height comes from AdMob's anchored adaptive size for
     * the current orientation.
     */
    fun getAdSize(activity: Activity): AdSize {
        val context = activity.applicationContext
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // screen width in dp
        val adWidth = (widthPixels / density).toInt()
        var adSize = AdSize.INVALID
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        AdTestDeviceHelper.log(context, "${adSize.getWidthInPixels(context)} # ${adSize.getHeightInPixels(context)}")
        AdTestDeviceHelper.log(context, "${adSize.width} # ${adSize.height}")
        return adSize
    }

    /**
     * With no stored view this does nothing and calls no listener.
     */
    fun showIn(context: Context, adLayout: ViewGroup) {
        try {
            adView?.let { view ->
                (view.parent as ViewGroup?)?.removeAllViews()
                adLayout.removeAllViews()
                adLayout.addView(view)
                listener?.onAdShown(true)
            }
        } catch (e: Exception) {
            AdTestDeviceHelper.logError(context, e)
            destroy(context)
            listener?.onAdShown(false)
        }
    }
}
