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

class SubscriptionOffer40PercentAnimLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun applyGradient(view: GradientTextView) {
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

    val binding: SubscriptionOffer40PercentAnimBinding?

    init {
        val view = LayoutInflater.from(context).inflate(2131558660, this, false)
        addView(view)
        // Every listed child is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            com.facebook.appevents.m_2.e("", "") + view.resources.getResourceName(id)
        )
        val animation_view = ViewFinder.findChildViewById(2131361911, view) as LottieAnimationView? ?: missingView(2131361911)
        val layout = ViewFinder.findChildViewById(2131362870, view) as ConstraintLayout? ?: missingView(2131362870)
        ViewFinder.findChildViewById(2131362878, view) as ImageView? ?: missingView(2131362878)
        val titleText = ViewFinder.findChildViewById(2131362871, view) as GradientTextView? ?: missingView(2131362871)
        val offerText = ViewFinder.findChildViewById(2131362872, view) as GradientTextView? ?: missingView(2131362872)
        ViewFinder.findChildViewById(2131362873, view) as ConstraintLayout? ?: missingView(2131362873)
        val detailText = ViewFinder.findChildViewById(2131362874, view) as GradientTextView? ?: missingView(2131362874)
        val highlightText = ViewFinder.findChildViewById(2131362875, view) as GradientTextView? ?: missingView(2131362875)
        val footerText = ViewFinder.findChildViewById(2131362876, view) as GradientTextView? ?: missingView(2131362876)
        binding = SubscriptionOffer40PercentAnimBinding(
            view as ConstraintLayout, animation_view, layout, titleText, offerText, detailText, highlightText, footerText
        )
        val padding = (getContext().resources.displayMetrics.heightPixels * 0.13).toInt()
        val marginStart = animation_view.layoutParams as ViewGroup.MarginLayoutParams
        marginStart.bottomMargin = padding
        marginStart.topMargin = padding
        animation_view.layoutParams = marginStart
        val adjustOffsetY = (getContext().resources.displayMetrics.heightPixels * 0.12).toInt()
        val marginStart2 = offerText.layoutParams as ViewGroup.MarginLayoutParams
        marginStart2.topMargin = adjustOffsetY
        offerText.layoutParams = marginStart2
        applyGradient(titleText)
        applyGradient(offerText)
        highlightText.startColor = Color.parseColor(com.facebook.appevents.m_2.e("", ""))
        highlightText.endColor = Color.parseColor(com.facebook.appevents.m_2.e("", ""))
        highlightText.invalidate()
        applyGradient(detailText)
        applyGradient(footerText)
        val screenWidth = DimensionUtil.pxToDp(context, AccountProvider.getScreenSize(context)[0])
        if (screenWidth >= 600) {
            val builder = StringBuilder()
            Logger.appendLabeledInt("", "", builder, screenWidth)
            Logger.appendStrings(builder, "", "")
            var limiteWidth = (600 * context.resources.displayMetrics.density).toInt()
            val layoutWidth = context.resources.getDimension(2131165873).toInt()
            if (layoutWidth <= limiteWidth) {
                limiteWidth = layoutWidth
            }
            val layoutParams = footerText.layoutParams
            if (layoutParams != null) {
                layoutParams.width = limiteWidth
            }
            footerText.layoutParams = layoutParams
        }
        animation_view.addAnimatorListener(SubsAnimListener(this, 0))
        animation_view.addAnimatorUpdateListener(AnimationUpdateListener(this, 1))
        GlobalScope.launch(Dispatchers.Main) {
            delay(300)
            binding?.let { (it.animationView as LottieAnimationView).pauseAnimation() }
        }
    }

    fun setAnimEndListener(listener: AnimEndListener?) {
        animEndListener = listener
    }
}
