/*
 * Loads an AdMob banner into a new AdView, keeps it once loaded and moves it into a layout on
 * request. load hands the view to a BannerListener, whose onAdLoaded stores it in adView; until
 * then isLoaded stays false and isLoading blocks repeat loads. destroy releases the view and
 * clears both states.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.ads.debug.AdTestDeviceHelper

abstract class BannerAdController : AdController() {
    /**
     * 1 selects a fixed 300x250 size; any other value selects an adaptive banner as wide as the
     * screen.
     */
    @JvmField
    var adSizeType = 0
    var adView: AdView? = null

    /**
     * Returns early while a load is running or a view is held; when the click limit is reached it
     * reports failure without sending a request.
     */
    fun load(activity: Activity) {
        val context: Context? = activity.applicationContext
        if (context == null || isLoading || isLoaded()) {
            return
        }
        if (isClickLimitReached(context)) {
            onLoadFailed(context)
            return
        }
        val adView = AdView(context)
        val listener = BannerListener(this, adView, context)
        try {
            adView.adUnitId = getAdUnitId(context)
            val adSize = getAdSize(activity)
            adView.setAdSize(adSize)
            val request = AdRequest.Builder()
            adView.adListener = listener
            AdTestDeviceHelper.log(context, "$adName load")
            adView.loadAd(request.build())
            isLoading = true
        } catch (e: Throwable) {
            // On a setup failure the loading flag is cleared so a later load can retry.
            AdTestDeviceHelper.logError(context, e)
            destroy(context)
            isLoading = false
        }
    }

    fun destroy(context: Context) {
        try {
            isLoading = false
            adView?.destroy()
            adView = null
            AdTestDeviceHelper.log(context, "$adName:destroy")
        } catch (e: Exception) {
            isLoading = false
            AdTestDeviceHelper.logError(context, e)
        }
    }

    fun showIn(context: Context, adLayout: ViewGroup) {
        try {
            // Empties both the view's current parent and the target before adding, since a view
            // can have only one parent; with no loaded view nothing happens and onAdShown is not
            // called.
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

    fun getAdSize(activity: Activity): AdSize {
        var adSize: AdSize
        if (adSizeType == 1) {
            adSize = AdSize(300, 250)
        } else {
            val context = activity.applicationContext
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // screen width in dp
            val adWidth = (widthPixels / density).toInt()
            adSize = AdSize.INVALID
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            AdTestDeviceHelper.log(context, "${adSize.getWidthInPixels(context)} # ${adSize.getHeightInPixels(context)}")
            AdTestDeviceHelper.log(context, "${adSize.width} # ${adSize.height}")
        }
        return adSize
    }

    /**
     * True once a listener's onAdLoaded has stored the view, until destroy clears it.
     */
    fun isLoaded(): Boolean {
        return adView != null
    }
}
