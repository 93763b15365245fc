/*
 * Builds an offer overlay from the christmas_dialog_view layout, fills it with an original and a
 * discounted price, and animates it away on request. Construction inflates the layout and looks up
 * each required child, throwing if one is missing. It then writes the price texts, gradient
 * colours and a negative button margin. Taps on the close icon and the get button go to the
 * OnChristmasDialogListener set through setChristmasDialogListener, and are ignored until one is
 * set. A separate ChristmasDialogListener passed to dismissWithAnimation is told, after the exit
 * animation, whether the dialog should close.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.ChristmasDialogListener
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.AppServiceLauncher
import authenticator.two.factor.authentication.otp.view.ChristmasGradientTextView
import views.ViewBindings as ViewFinder
import app.binding.ChristmasDialogViewBinding

/**
 * The only constructor takes a non-null AttributeSet, so the view is built from XML or with
 * explicit attributes; there is no one-argument form.
 */
class ChristmasDialogView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    companion object {
        private const val ANIM_DURATION_SHOW = 600L
        private const val ANIM_DURATION_HIDE = 200L

        const val DEFAULT_VALUE = 0

        init {
            com.facebook.appevents.m_2.e("", "")
        }
    }

    val binding: ChristmasDialogViewBinding?
    private var originalPrice: String = com.facebook.appevents.m_2.e("", "")
    private var discountedPrice: String = com.facebook.appevents.m_2.e("", "")

    private var christmasDialogListener: OnChristmasDialogListener? = null

    private var currentListener: ChristmasDialogListener? = null

    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.christmas_dialog_view, this, false)
        addView(view)

        // 布局中缺少必需的子视图
        fun missingView(id: Int): NullPointerException =
            NullPointerException(com.facebook.appevents.m_2.e("", "") + view.resources.getResourceName(id))

        // A missing id yields null and throws the NullPointerException built above, which names
        // the resource. A view of another type throws ClassCastException from the cast instead.
        val btnGet = ViewFinder.findChildViewById(R.id.christmas_btn_get, view) as ChristmasGradientTextView?
            ?: throw missingView(R.id.christmas_btn_get)
        val ivClose = ViewFinder.findChildViewById(R.id.christmas_iv_close, view) as ImageView?
            ?: throw missingView(R.id.christmas_iv_close)
        val tvContinue = ViewFinder.findChildViewById(R.id.christmas_tv_continue, view) as TextView?
            ?: throw missingView(R.id.christmas_tv_continue)
        val tvOriginalPrice = ViewFinder.findChildViewById(R.id.christmas_tv_original_price, view) as TextView?
            ?: throw missingView(R.id.christmas_tv_original_price)
        val tvNow = ViewFinder.findChildViewById(R.id.christmas_tv_now, view) as ChristmasGradientTextView?
            ?: throw missingView(R.id.christmas_tv_now)
        val tvOffer = ViewFinder.findChildViewById(R.id.christmas_tv_offer, view) as ChristmasGradientTextView?
            ?: throw missingView(R.id.christmas_tv_offer)
        val tvInfo = ViewFinder.findChildViewById(R.id.tv_price_info, view) as TextView?
            ?: throw missingView(R.id.tv_price_info)
        val cdvInfo = ViewFinder.findChildViewById(R.id.christmas_cdv_info, view) as ConstraintLayout?
            ?: throw missingView(R.id.christmas_cdv_info)
        val clContent = ViewFinder.findChildViewById(R.id.christmas_cl_content, view) as ConstraintLayout?
            ?: throw missingView(R.id.christmas_cl_content)
        val clButton = ViewFinder.findChildViewById(R.id.christmas_cl_button, view) as ConstraintLayout?
            ?: throw missingView(R.id.christmas_cl_button)
        val root = view as ConstraintLayout
        binding = ChristmasDialogViewBinding(
            root, btnGet, ivClose, tvContinue, tvOriginalPrice,
            tvNow, tvOffer, tvInfo, cdvInfo, clContent, clButton
        )

        // Both branches take the two prices from AppServiceLauncher for this context, and both
        // prices are formatted into the three texts below.
        if (AccountProvider.isChristmas(context)) {
            originalPrice = "" + AppServiceLauncher.originalPrice(context) + ""
            discountedPrice = "" + AppServiceLauncher.discountedPrice(context) + ""
        } else {
            originalPrice = AppServiceLauncher.originalPrice(context)
            discountedPrice = AppServiceLauncher.discountedPrice(context)
        }

        // The offer text and the current-price text share one three-colour gradient, while the get
        // button uses its own two colours. Color.parseColor throws IllegalArgumentException on a
        // colour string it cannot parse.
        val gradientColors = intArrayOf(
            Color.parseColor(com.facebook.appevents.m_2.e("", "")),
            Color.parseColor(com.facebook.appevents.m_2.e("", "")),
            Color.parseColor(com.facebook.appevents.m_2.e("", ""))
        )
        tvOffer.setColorArray(gradientColors)
        tvNow.setColorArray(gradientColors)
        btnGet.setColorArray(
            intArrayOf(
                Color.parseColor(com.facebook.appevents.m_2.e("", "")),
                Color.parseColor(com.facebook.appevents.m_2.e("", "")),
            )
        )
        // The info line takes the discounted price first and the original price second; the
        // continue text takes only the discounted price.
        tvInfo.text = String.format(resources.getString(R.string.chs_info), discountedPrice, originalPrice)
        tvContinue.text = String.format(resources.getString(R.string.continue_with_price), discountedPrice)
        val originalPriceSpan = String.format(context.getString(R.string.original_price), originalPrice)

        // The strikethrough spans from 0 to the full length, so the whole formatted original-price
        // text is struck out, label included.
        val styledSpannable = SpannableString(originalPriceSpan)
        styledSpannable.setSpan(
            StrikethroughSpan(),
            0,
            styledSpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvOriginalPrice.text = styledSpannable

        if (AccountProvider.isChristmas(context)) {
            cdvInfo.setBackgroundResource(R.drawable.chrism_dialog_card_bg)
        }
        // The cast needs the parent to supply MarginLayoutParams, or it throws ClassCastException.
        // The negative margin pulls the button row down past its normal bottom edge by the dp_3_5
        // size, and reassigning layoutParams requests a new layout.
        val layoutParams = clButton.layoutParams
        val marginParams = layoutParams as ViewGroup.MarginLayoutParams
        marginParams.bottomMargin =
            -resources.getDimension(R.dimen.dp_3_5).toInt()
        clButton.layoutParams = marginParams

        ivClose.setOnClickListener {
            christmasDialogListener?.onClose()
        }
        btnGet.setOnClickListener {
            christmasDialogListener?.onGet()
        }
        // 拦截背景点击，避免传递到下层视图
        root.setOnClickListener { }
    }

    /**
     * Stops any stored show or hide animator, records the listener and hides the close icon. It
     * then plays five animators on the root and the card together, and the listener hears
     * closeDialog only once the whole set has ended.
     */
    fun dismissWithAnimation(listener: ChristmasDialogListener, closeDialog: Boolean) {
        showAnimator?.cancel()
        hideAnimator?.cancel()
        showAnimator = null
        hideAnimator = null
        currentListener = listener
        // The close icon goes away before the animation starts, so it cannot fire onClose during
        // the exit.
        binding?.ivClose?.visibility = GONE

        // The background animator lasts 600 ms and the four card animators 200 ms, so the card
        // finishes at 200 ms while the set, and with it the end callback, finishes at 600 ms.
        val bgAlpha = ObjectAnimator.ofFloat(binding?.root, com.facebook.appevents.m_2.e("", ""), 1f, 0f).apply {
            duration = ANIM_DURATION_SHOW
        }
        val cardFade = ObjectAnimator.ofFloat(binding?.cdvInfo, com.facebook.appevents.m_2.e("", ""), 1f, 0f).apply {
            duration = ANIM_DURATION_HIDE
        }

        // Animates from 0 to minus the card's current height, for example 0 to -420 for a
        // 420-pixel card; with no binding or no height, the end value falls back to 0.
        val cardTy = ObjectAnimator.ofFloat(
            binding?.cdvInfo, com.facebook.appevents.m_2.e("", ""),
            0f,
            -(binding?.cdvInfo?.height?.toFloat() ?: 0f)
        ).apply {
            duration = ANIM_DURATION_HIDE
        }
        val cardAlpha = ObjectAnimator.ofFloat(binding?.cdvInfo, com.facebook.appevents.m_2.e("", ""), 1f, 0f).apply {
            duration = ANIM_DURATION_HIDE
        }
        val cardLastFade = ObjectAnimator.ofFloat(binding?.cdvInfo, com.facebook.appevents.m_2.e("", ""), 1f, 0f).apply {
            duration = ANIM_DURATION_HIDE
        }
        AnimatorSet().apply {
            playTogether(bgAlpha, cardFade, cardTy, cardAlpha, cardLastFade)
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Here visibility belongs to the dialog view itself, not to the animator set,
                    // so the whole view is gone before the listener is called.
                    visibility = GONE
                    currentListener?.onClick(closeDialog)
                }
            })
            start()
        }
    }

    /**
     * Replaces any earlier listener. Both click handlers read this field at tap time, so it can be
     * set after construction.
     */
    fun setChristmasDialogListener(listener: OnChristmasDialogListener) {
        christmasDialogListener = listener
    }

    /** The opening animation, kept so the screen that shows the offer can run it. */
    var animatorSet: AnimatorSet? = null

    fun dismiss(listener: ChristmasDialogListener, closeDialog: Boolean) = dismissWithAnimation(listener, closeDialog)

    /** The offer's two buttons: close, and get the offer. */
    interface OnChristmasDialogListener {
        fun onClose()
        fun onGet()
    }
}
