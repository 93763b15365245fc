/*
 * Base for native card controllers, which request a native ad and build its NativeAdView in one of
 * two layouts. requestAd registers a NativeCardAdBinder with this controller and starts the load.
 * createCardView and createBannerView inflate a layout, wire its title, body, action, icon and
 * either media or rating views into a NativeAdView, and bind the ad; they return null on any
 * failure. destroyNativeAd releases the ad and clears the held view and the loading flag.
 */
package ads2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.ads.debug.AdTestDeviceHelper
import authenticator.two.factor.authentication.otp.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

abstract class NativeCardAdController : AdController() {
    //广告对象
    var nativeAd: NativeAd? = null

    //广告视图
    var adView: NativeAdView? = null


    //设置NativeAd样式
    var adStyle = 3

    //AdLabel放置位置
    var adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT

    //销毁广告
    fun destroyNativeAd(context: Context?) {
        try {
            nativeAd?.destroy()
            nativeAd = null
            adView = null
            isLoading = false
            AdTestDeviceHelper.log(context, "${adName}:destroy")
        } catch (e: Exception) {
            // context may be null here, so the error is logged only when a context exists; the
            // flag and the view are reset either way.
            context?.let { AdTestDeviceHelper.logError(it, e) }
            isLoading = false
            adView = null
        }
    }

    /**
     * Expects a layout with ad_title_textview, ad_describe_textview, ad_action_button,
     * ad_icon_imageview, an ImageView ad_cover_imageview and a LinearLayout ad_cover_mediaview. If
     * any of these is missing or has another type, a call or cast throws and the method returns
     * null.
     */
    fun createCardView(context: Context, layoutId: Int, ad: NativeAd): NativeAdView? {
        try {
            // The layout is inflated without a parent, so the layout_ attributes of its root are
            // not applied; the view is then added to the NativeAdView.
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            // An ad without media content yields null before any view is created.
            val mediaContent = ad.mediaContent ?: return null
            //1.Get NativeAdView
            val adView = NativeAdView(context)
            adView.addView(view)
            //1.设置广告标题
            adView.headlineView = view.findViewById(R.id.ad_title_textview)
            //2.设置广告描述
            adView.bodyView = view.findViewById(R.id.ad_describe_textview)
            //3.设置广告行动按钮
            adView.callToActionView = view.findViewById(R.id.ad_action_button)
            //4.设置广告图标
            adView.iconView = view.findViewById(R.id.ad_icon_imageview)
            //5.设置封面
            val coverView = view.findViewById<ImageView>(R.id.ad_cover_imageview)
            // The static cover image is hidden, and the media is shown through a MediaView placed
            // in the container instead.
            coverView.visibility = View.GONE
            //6.设置媒体视图
            val mediaContainer = view.findViewById<LinearLayout>(R.id.ad_cover_mediaview)
            mediaContainer.visibility = View.VISIBLE
            val mediaView = MediaView(context)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mediaView.layoutParams = layoutParams
            mediaContainer.addView(mediaView)
            // Images that the MediaView adds later get adjustViewBounds, so they keep their aspect
            // ratio within the wrap_content height.
            mediaView.setOnHierarchyChangeListener(AdjustBoundsHierarchyListener())
            adView.mediaView = mediaView

            //对于 MediaView 的处理
            mediaView.setMediaContent(mediaContent)
            //1.展示广告标题
            (adView.headlineView as TextView).text = ad.headline
            //2.展示广告描述
            (adView.bodyView as TextView).text = ad.body
            //3.展示广告行动按钮
            (adView.callToActionView as TextView).text = ad.callToAction
            //4.展示广告图标
            val icon = ad.icon
            // A missing icon hides the icon view instead of leaving an empty slot.
            if (null != icon) {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            } else {
                (adView.iconView as ImageView).visibility = View.GONE
            }
            //5.设置广告点击接口
            adView.setNativeAd(ad)
            AdTestDeviceHelper.log(context, "${adName} get native card view success")
            return adView
        } catch (e: Throwable) {
            context?.let { AdTestDeviceHelper.logError(it, e) }
            return null
        }
    }

    /**
     * Wires the same title, body, action and icon views as createCardView but adds no media. When
     * the layout has a rating view, that view replaces the body text whenever the ad carries a
     * star rating.
     */
    fun createBannerView(context: Context, layoutId: Int, ad: NativeAd): NativeAdView? {
        try {
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            // The NativeAdView is built on the application context, while the layout is inflated
            // with the given context.
            val adView = NativeAdView(context.applicationContext)
            // Explicit match_parent by wrap_content params take the place of the root params lost
            // by inflating without a parent.
            adView.addView(view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            //1.设置广告标题
            adView.headlineView = view.findViewById<android.view.View>(R.id.ad_title_textview)
            //2.设置广告描述
            adView.bodyView = view.findViewById<android.view.View>(R.id.ad_describe_textview)
            //3.设置广告行动按钮
            adView.callToActionView = view.findViewById<android.view.View>(R.id.ad_action_button)
            //5.设置广告icon
            adView.iconView = view.findViewById<android.view.View>(R.id.ad_icon_imageview)
            //1.展示广告标题
            (adView.headlineView as TextView).text = ad.headline
            //2.展示广告描述
            (adView.bodyView as TextView).text = ad.body
            //3.展示广告行动按钮
            (adView.callToActionView as TextView).text = ad.callToAction
            //5.展示广告icon
            val icon = ad.icon
            if (null != icon) {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            } else {
                (adView.iconView as ImageView).visibility = View.GONE
            }
            val starView = view.findViewById<View>(R.id.ad_star_rating_view)
            AdTestDeviceHelper.log(context, "rating ${ad.starRating}")
            // Layouts without ad_star_rating_view skip this step and keep the body visibility as
            // the layout sets it.
            if (starView!=null){
                // Example: a starRating of 4.5 registers the star view, sets a RatingBar to 4.5f
                // and hides the body; a null rating hides the star view and shows the body.
                if (ad.starRating != null) {
                    run {
                        adView.starRatingView = starView
                        // A star view that is not a RatingBar is still registered but gets no
                        // value.
                        if (adView.starRatingView is RatingBar) {
                            (adView.starRatingView as RatingBar).rating =
                                ad.starRating?.toFloat() ?: 0.0f
                        }
                        adView.bodyView?.visibility = View.GONE
                    }
                }else{
                    starView.visibility = View.GONE
                    adView.bodyView?.visibility = View.VISIBLE
                }
            }
            //5.设置广告点击接口
            adView.setNativeAd(ad)
            AdTestDeviceHelper.log(context, "${adName} get native banner view success")
            return adView
        } catch (e: Throwable) {
            // Any failure, such as a missing or mistyped view making a cast throw, is logged and
            // turned into a null result.
            AdTestDeviceHelper.logError(context.applicationContext, e)
            return null
        }
    }

    /**
     * Uses the same options as the banner controller's requestAd, but registers a
     * NativeCardAdBinder as the native-ad callback.
     */
    fun requestAd(context: Context, builder: AdLoader.Builder) {
        val applicationContext = context.applicationContext
        // A callback for notifications that a new unified native ad has loaded.
        builder.forNativeAd(NativeCardAdBinder(applicationContext, this))
        val adOptions = NativeAdOptions.Builder()
        //媒体宽高比
        adOptions.setMediaAspectRatio(2)
        adOptions.setAdChoicesPlacement(adChoicesPlacement)
        builder.withNativeAdOptions(adOptions.build())
        //构造广告请求，并调用 AdLoader#loadAd
        val adRequest = AdRequest.Builder().build()
        builder.build().loadAd(adRequest)
    }
}
