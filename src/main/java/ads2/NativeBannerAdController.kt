/*
 * Base for native banner controllers. requestAd fills an AdLoader builder with a NativeAdBinder
 * that is given this controller, plus a media aspect ratio and the AdChoices corner, and then
 * starts the load. showInGroup moves the prepared adView into a target container and reports the
 * result to the listener. destroyNativeAd releases the ad, drops the view and resets the loading
 * flag.
 */
package ads2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.debug.AdTestDeviceHelper
import nativead.NativeAdBinder
import authenticator.two.factor.authentication.otp.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

abstract class NativeBannerAdController : AdController() {

    //广告对象
    var nativeAd: NativeAd? = null

    //广告视图
    var adView: NativeAdView? = null

    //广告视图布局
    var layoutId = R.layout.ad_native_banner

    //AdLabel放置位置
    var adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT

    //销毁广告
    fun destroyNativeAd(context: Context) {
        try {
            // The flag is reset first so that it ends up false even if destroy throws.
            isLoading = false
            nativeAd?.destroy()
            nativeAd = null
            adView = null
            AdTestDeviceHelper.log(context, "${adName}:destroy")
        } catch (e: Exception) {
            e.printStackTrace()
            AdTestDeviceHelper.logError(context, e)
            // If destroy throws, the view reference is still dropped, while nativeAd stays set.
            adView = null
        }
    }

    fun requestAd(context: Context, builder: AdLoader.Builder) {
        // The binder is given the application context rather than the caller's context.
        val applicationContext = context.applicationContext
        // A callback for notifications that a new unified native ad has loaded.
        builder.forNativeAd(NativeAdBinder(this, applicationContext, null))
        val adOptions = NativeAdOptions.Builder()
        //媒体宽高比
        adOptions.setMediaAspectRatio(2)
        adOptions.setAdChoicesPlacement(adChoicesPlacement)
        builder.withNativeAdOptions(adOptions.build())
        //构造广告请求，并调用 AdLoader#loadAd
        val adRequest = AdRequest.Builder().build()
        builder.build().loadAd(adRequest)
    }


    /**
     * Does nothing while adView is null. Otherwise it empties group, detaches adView from any
     * earlier parent and adds it, reporting true, or false if a view operation throws.
     */
    fun showInGroup(group: ViewGroup) {
        //清空原有控件
        if (adView != null) {
            try {
                group.removeAllViews()
                (adView?.parent as ViewGroup?)?.apply {
                    this.removeAllViews()
                }
                group.addView(adView)
                adView?.visibility=View.VISIBLE
                listener?.onAdShowResult(true)
            } catch (e: Exception) {
                listener?.onAdShowResult(false)
            }
        }
    }
}
