/*
 * Inflates an offer screen that holds a Lottie animation and five gradient text views, and checks
 * that eight children exist. It sizes margins from screen height, applies gradient colours, and
 * caps the footer width on screens at least 600 dp wide. It registers listeners on the animation
 * that receive this layout, then pauses the animation 300 ms after construction on the main
 * thread. The public flags and animEndListener are plain fields that those listeners or outside
 * code may use; the shown code only writes animEndListener.
 */
package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import authenticator.two.factor.authentication.otp.ui.view.AnimationUpdateListener
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import com.airbnb.lottie.LottieAnimationView
import app.binding.SubscriptionOffer40PercentAnimBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import views.ViewBindings as ViewFinder
import authenticator.two.factor.authentication.otp.R

class SubscriptionOffer40PercentAnimLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun applyGradient(view: GradientTextView) {
            // Color.parseColor throws IllegalArgumentException for an unrecognised colour string;
            // invalidate makes the view redraw with the new pair.
            view.startColor = Color.parseColor(com.facebook.appevents.m_2.e("", ""))
            view.endColor = Color.parseColor(com.facebook.appevents.m_2.e("", ""))
            view.invalidate()
        }
    }

    @JvmField
    var animEndListener: AnimEndListener? = null
    @JvmField
    var isCancelled = false
    @JvmField
    var isFinished = false
    @JvmField
    var isStarted = false

    /**
     * Nullable by type but always assigned in init.
     */
    val binding: SubscriptionOffer40PercentAnimBinding?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_subscription_offer_40_percent, this, false)
        addView(view)
        // Every listed child is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            com.facebook.appevents.m_2.e("", "") + view.resources.getResourceName(id)
        )
        val animation_view = ViewFinder.findChildViewById(R.id.offer_40_animation_view, view) as LottieAnimationView? ?: missingView(R.id.offer_40_animation_view)
        val layout = ViewFinder.findChildViewById(R.id.offer_40_layout, view) as ConstraintLayout? ?: missingView(R.id.offer_40_layout)
        ViewFinder.findChildViewById(R.id.offer_40_image, view) as ImageView? ?: missingView(R.id.offer_40_image)
        val titleText = ViewFinder.findChildViewById(R.id.offer_40_title_text, view) as GradientTextView? ?: missingView(R.id.offer_40_title_text)
        val offerText = ViewFinder.findChildViewById(R.id.offer_40_offer_text, view) as GradientTextView? ?: missingView(R.id.offer_40_offer_text)
        ViewFinder.findChildViewById(R.id.offer_40_content_layout, view) as ConstraintLayout? ?: missingView(R.id.offer_40_content_layout)
        val detailText = ViewFinder.findChildViewById(R.id.offer_40_detail_text, view) as GradientTextView? ?: missingView(R.id.offer_40_detail_text)
        val highlightText = ViewFinder.findChildViewById(R.id.offer_40_highlight_text, view) as GradientTextView? ?: missingView(R.id.offer_40_highlight_text)
        val footerText = ViewFinder.findChildViewById(R.id.offer_40_footer_text, view) as GradientTextView? ?: missingView(R.id.offer_40_footer_text)
        binding = SubscriptionOffer40PercentAnimBinding(
            view as ConstraintLayout, animation_view, layout, titleText, offerText, detailText, highlightText, footerText
        )
        // 13% of screen height on both sides of the animation: a 2400 px tall screen gives 312 px
        // top and bottom margins.
        val padding = (getContext().resources.displayMetrics.heightPixels * 0.13).toInt()
        val marginStart = animation_view.layoutParams as ViewGroup.MarginLayoutParams
        marginStart.bottomMargin = padding
        marginStart.topMargin = padding
        animation_view.layoutParams = marginStart
        // 12% of screen height above the offer text: 288 px on a 2400 px screen.
        val adjustOffsetY = (getContext().resources.displayMetrics.heightPixels * 0.12).toInt()
        val marginStart2 = offerText.layoutParams as ViewGroup.MarginLayoutParams
        marginStart2.topMargin = adjustOffsetY
        offerText.layoutParams = marginStart2
        applyGradient(titleText)
        applyGradient(offerText)
        // The highlight text gets its own colour pair instead of the one shared through
        // applyGradient.
        highlightText.startColor = Color.parseColor(com.facebook.appevents.m_2.e("", ""))
        highlightText.endColor = Color.parseColor(com.facebook.appevents.m_2.e("", ""))
        highlightText.invalidate()
        applyGradient(detailText)
        applyGradient(footerText)
        // Pixels are converted to dp so the 600 threshold does not depend on density: a 1600 px
        // width at density 2.0 is 800 dp and takes this branch.
        val screenWidth = DimensionUtil.pxToDp(context, AccountProvider.getScreenSize(context)[0])
        if (screenWidth >= 600) {
            val builder = StringBuilder()
            Logger.appendLabeledInt("", "", builder, screenWidth)
            Logger.appendStrings(builder, "", "")
            // The footer width becomes the smaller of 600 dp in pixels and the
            // offer_40_layout_width dimension: at density 2.0 the cap is 1200 px, so a 1000 px
            // dimension is used as-is.
            var limiteWidth = (600 * context.resources.displayMetrics.density).toInt()
            val layoutWidth = context.resources.getDimension(R.dimen.offer_40_layout_width).toInt()
            if (layoutWidth <= limiteWidth) {
                limiteWidth = layoutWidth
            }
            val layoutParams = footerText.layoutParams
            if (layoutParams != null) {
                layoutParams.width = limiteWidth
            }
            footerText.layoutParams = layoutParams
        }
        // Both listeners receive this layout, which gives them access to the binding and the
        // public fields.
        animation_view.addAnimatorListener(SubsAnimListener(this, 0))
        animation_view.addAnimatorUpdateListener(AnimationUpdateListener(this, 1))
        // The coroutine is not tied to this view's lifecycle, so the pause runs 300 ms after
        // construction whether or not the view is still attached.
        GlobalScope.launch(Dispatchers.Main) {
            delay(300)
            binding?.let { (it.animationView as LottieAnimationView).pauseAnimation() }
        }
    }

    /**
     * Same effect as assigning the public animEndListener field directly.
     */
    fun setAnimEndListener(listener: AnimEndListener?) {
        animEndListener = listener
    }
}
