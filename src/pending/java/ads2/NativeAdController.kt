package ads2

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.zzcam
import app.ads.debug.AdTestDeviceHelper

abstract class NativeAdController(val position: String) : AdController() {
    var adView: AdView? = null

    fun destroy(context: Context) {
        try {
            isLoading = false
            adView?.a()
            adView = null
            AdTestDeviceHelper.log(context, "${adName}:destroy")
        } catch (e: Exception) {
            isLoading = false
            AdTestDeviceHelper.logError(context, e)
        }
    }

    fun getAdSize(activity: Activity): AdSize {
        val context = activity.applicationContext
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // screen width in dp
        val adWidth = (widthPixels / density).toInt()
        var adSize = AdSize.i
        adSize = zzcam.zzc(context, adWidth, 50, 0)
        adSize.d = true
        AdTestDeviceHelper.log(context, "${adSize.b(context)} # ${adSize.a(context)}")
        AdTestDeviceHelper.log(context, "${adSize.a} # ${adSize.b}")
        return adSize
    }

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
