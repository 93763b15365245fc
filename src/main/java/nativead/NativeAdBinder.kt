/*
 * Reacts to a native ad load by building its view and handing the outcome to a
 * NativeBannerAdController. It inflates the controller's layoutId, wraps it in a NativeAdView and
 * binds the headline, body, call-to-action, icon and optional star rating, then stores the view on
 * the controller. On success it notifies the listener and shows the view in the container if one
 * was given. On any failure it calls destroyNativeAd and reports onAdFailed. A paid-event listener
 * is attached on both paths.
 */
package nativead

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import ads2.NativeBannerAdController
import ads2.adName
import authenticator.two.factor.authentication.otp.R.id as ViewIds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.debug.AdTestDeviceHelper
import app.data.store.EventInsertFunction
import com.google.android.datatransport.runtime.TransportContext

/**
 * presenter must be a NativeBannerAdController and context a Context. They are cast where they are
 * used, and a wrong type throws ClassCastException out of onNativeAdLoaded.
 */
class NativeAdBinder(presenter: Any, context: Any, container: Any?) : NativeAd.OnNativeAdLoadedListener {
    private val presenter: Any = presenter
    private val context: Any = context
    private val container: Any? = container

    override fun onNativeAdLoaded(ad: NativeAd) {
        (presenter as NativeBannerAdController).run {
            isLoading = false
            AdTestDeviceHelper.log(
                context as Context,
                adName + "onNativeAdLoaded forNativeAd"
            )
            // The ad stays on the controller even if building the view fails below.
            nativeAd = ad
            var view = layoutId
            var nativeAdView: NativeAdView? = null
            // Any throwable while inflating or binding lands in the catch and leaves nativeAdView
            // null. This includes the !! checks that fail when the layout lacks one of the four
            // asset ids.
            try {
                // The layout is inflated without a parent. Its MATCH_PARENT width and WRAP_CONTENT
                // height are set when it is added to the NativeAdView.
                val adLayout = LayoutInflater.from(context as Context).inflate(view, null as ViewGroup?)
                nativeAdView = NativeAdView((context as Context).applicationContext)
                nativeAdView.addView(
                    adLayout,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                nativeAdView.headlineView =
                    adLayout.findViewById<View>(ViewIds.ad_title_textview)
                nativeAdView.bodyView =
                    adLayout.findViewById<View>(ViewIds.ad_describe_textview)
                nativeAdView.callToActionView =
                    adLayout.findViewById<View>(ViewIds.ad_action_button)
                nativeAdView.iconView =
                    adLayout.findViewById<View>(ViewIds.ad_icon_imageview)
                (nativeAdView.headlineView as TextView?)!!.text = ad.headline
                (nativeAdView.bodyView as TextView?)!!.text = ad.body
                (nativeAdView.callToActionView as TextView?)!!.text = ad.callToAction
                val icon = ad.icon
                // With no icon, the icon view is hidden rather than left empty.
                if (icon != null) {
                    (nativeAdView.iconView as ImageView?)!!.setImageDrawable(icon.drawable)
                } else {
                    (nativeAdView.iconView as ImageView?)!!.visibility =
                        View.GONE
                }
                val ratingView = adLayout.findViewById<View>(ViewIds.ad_star_rating_view)

                AdTestDeviceHelper.log(context as Context, "rating " + ad.starRating)

                // The rating view is optional in the layout. If it is present and the ad has a
                // rating, the rating replaces the body: starRating 4.5 sets the RatingBar to 4.5f
                // and hides the body. Without a rating, the rating view is hidden and the body is
                // shown.
                if (ratingView != null) {
                    if (ad.starRating != null) {
                        nativeAdView.starRatingView = ratingView
                        // A rating view that is not a RatingBar is still registered but gets no
                        // value.
                        if (nativeAdView.starRatingView is RatingBar) {
                            val starRatingView: RatingBar =
                                nativeAdView.starRatingView as RatingBar
                            var starRating = ad.starRating
                            val ratingValue: Float
                            if (starRating == null) {
                                ratingValue = 0.0f
                            } else {
                                ratingValue = starRating.toFloat()
                            }
                            starRatingView.rating = ratingValue
                        }
                        if (nativeAdView.bodyView != null) {
                            nativeAdView.bodyView!!.visibility = View.GONE
                        }
                    } else {
                        ratingView.visibility = View.GONE
                        if (nativeAdView.bodyView != null) {
                            nativeAdView.bodyView!!.visibility = View.VISIBLE
                        }
                    }
                }
                // Called only after all asset views are assigned, so the ad is registered with the
                // views set above.
                nativeAdView.setNativeAd(ad)
            } catch (throwable: Throwable) {
                nativeAdView = null
                AdTestDeviceHelper.logError(context.applicationContext, throwable)
            }
            // This is null on failure, which replaces any view the controller held before.
            adView = nativeAdView
            if (adView != null) {
                if (listener != null) {
                    listener!!.onAdLoaded(context)
                }
                if (container != null) {
                    showInGroup(container as ViewGroup)
                }
                AdTestDeviceHelper.log(context as Context, adName + "load and get view sucess")
            } else {
                destroyNativeAd(context)
                if (listener != null) {
                    listener!!.onAdFailed(adName + ":getAdView return null")
                }
                AdTestDeviceHelper.log(context, adName + "load success, get view failed")
            }

            ad.setOnPaidEventListener(
                EventInsertFunction(this, this@NativeAdBinder.context as Context, ad)
            )
        }
    }
}
