/*
 * Builds a full-size overlay from two stacked children: a black mask view and a content layout
 * inflated from mask_new_comer. The init block resolves each child view by id and fails during
 * construction if one is missing. It then wraps the root and seven of those views in
 * MaskNewComerBinding. Finally it sets the starting state: a negative bottom margin on the Lottie
 * view, a VIP-only background and a trailing star icon on the free-trial text, formatted title and
 * description, and three transparent views. Callers reach the introduce container through
 * freeTrialLayout and can register one completion callback.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.fragment.CenteredImageSpan
import authenticator.two.factor.authentication.otp.util.AppServiceLauncher
import authenticator.two.factor.authentication.otp.util.isVipActive
import com.airbnb.lottie.LottieAnimationView
import strings.StringDecoder as m_2
import app.binding.MaskNewComerBinding

class MaskNewComerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Full-size black layer, added as the first child so it draws beneath the content; it starts
     * at alpha 0, so it is invisible until its alpha is raised.
     */
    private val maskView: View
    /**
     * Holds the content root and the views that stay reachable after init; assigned once, after
     * all the id lookups have succeeded.
     */
    private val binding: MaskNewComerBinding

    /**
     * Set through setAnimationFinishedListener; null until a caller registers one.
     */
    private var animationFinishedListener: (() -> Unit)? = null

    /**
     * Returns the binding's layoutIntroduce container.
     */
    val freeTrialLayout: View
        get() = binding.layoutIntroduce

    init {
        maskView = View(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            alpha = 0f
        }
        addView(maskView)

        // attachToRoot is false, so inflate returns the XML root itself with layout params
        // resolved against this FrameLayout; adding it after the mask puts it on top in drawing
        // order.
        val contentLayout = LayoutInflater.from(context).inflate(R.layout.mask_new_comer, this, false)
        addView(contentLayout)

        // If the inflated layout lacks this id, construction fails with a NullPointerException
        // whose message ends with the full name from getResourceName; each lookup below repeats
        // this pattern.
        val ivScanCodePhone =
            contentLayout.findViewById<ImageView>(R.id.ivScanCodePhone)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.ivScanCodePhone
                        )
                    )
                )
        val ivScanCodeLaptop =
            contentLayout.findViewById<ImageView>(R.id.ivScanCodeLaptop)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.ivScanCodeLaptop
                        )
                    )
                )
        val layoutQrCodeRegion =
            contentLayout.findViewById<ConstraintLayout>(R.id.layoutQrCodeRegion)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.layoutQrCodeRegion
                        )
                    )
                )
        val layoutExamples =
            contentLayout.findViewById<LinearLayoutCompat>(R.id.layoutExamples)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.layoutExamples
                        )
                    )
                )
        val layoutIntroduce =
            contentLayout.findViewById<ConstraintLayout>(R.id.layoutIntroduce)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.layoutIntroduce
                        )
                    )
                )
        val layoutAnimation =
            contentLayout.findViewById<LinearLayoutCompat>(R.id.layoutAnimation)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.layoutAnimation
                        )
                    )
                )
        val lottieAddAccount =
            contentLayout.findViewById<LottieAnimationView>(R.id.lottieAddAccount)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.lottieAddAccount
                        )
                    )
                )
        val tvTitle =
            contentLayout.findViewById<TextView>(R.id.tvTitle)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvTitle
                        )
                    )
                )
        val tvDescription =
            contentLayout.findViewById<TextView>(R.id.tvDescription)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvDescription
                        )
                    )
                )
        val tvBannerHeader =
            contentLayout.findViewById<TextView>(R.id.tvBannerHeader)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvBannerHeader
                        )
                    )
                )
        val tvDot1 =
            contentLayout.findViewById<TextView>(R.id.tvDot1)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvDot1
                        )
                    )
                )
        val tvDot2 =
            contentLayout.findViewById<TextView>(R.id.tvDot2)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvDot2
                        )
                    )
                )
        val tvDot3 =
            contentLayout.findViewById<TextView>(R.id.tvDot3)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvDot3
                        )
                    )
                )
        val tvFreeTrial =
            contentLayout.findViewById<TextView>(R.id.tvFreeTrial)
                ?: throw NullPointerException(
                    m_2.e("", "").plus(
                        contentLayout.resources.getResourceName(
                            R.id.tvFreeTrial
                        )
                    )
                )

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = MaskNewComerBinding(
            contentLayout as ConstraintLayout,
            ivScanCodePhone,
            ivScanCodeLaptop,
            layoutIntroduce,
            lottieAddAccount,
            tvTitle,
            tvDescription,
            tvFreeTrial,
        )

        // Negative bottom margin for the animation
        lottieAddAccount.apply {
            // The cast requires the Lottie view's parent to have produced margin-capable params.
            // getDimension returns pixels as a float and toInt truncates, so a 100dp resource on a
            // 2.0-density screen gives 200f and a margin of -200.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = -context.resources.getDimension(R.dimen.dimen_100dp).toInt()
        }

        // Only when VIP is active is the background replaced; otherwise the background from the
        // layout stays.
        if (context.isVipActive) {
            tvFreeTrial.background =
                ContextCompat.getDrawable(context, R.drawable.bg_radius_top_bottom_20)
        }

        // Two spaces are appended: the last one is covered by the star image and the first remains
        // as a gap. A 14-character string gives a 16-character temp, and the span covers index 15
        // to 16.
        val freeTextTemp = context.getString(R.string.free_trial_for) + "  "
        val spannable =
            SpannableString(freeTextTemp)
        // If the drawable cannot be loaded, this block is skipped and tvFreeTrial keeps its layout
        // text. Bounds are set to the intrinsic size because an ImageSpan draws the drawable at
        // its bounds.
        ContextCompat.getDrawable(context, R.drawable.ic_star_1)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            spannable.setSpan(
                CenteredImageSpan(this, ImageSpan.ALIGN_BASELINE),
                freeTextTemp.length - 1,
                freeTextTemp.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvFreeTrial.text = spannable
        }

        tvTitle.text = AppServiceLauncher.formatText(context, m_2.e("", ""))
        // The resource string is the format pattern for one argument; a second placeholder in it
        // would throw MissingFormatArgumentException.
        tvDescription.text =
            String.format(resources.getString(R.string.title_for_add_account), m_2.e("", ""))
        // Alpha 0 hides these three while they keep their measured space, unlike GONE, so showing
        // them later does not shift the layout.
        tvFreeTrial.alpha = 0f
        ivScanCodePhone.alpha = 0f
        ivScanCodeLaptop.alpha = 0f
        lottieAddAccount.visibility = View.VISIBLE


    }

    /**
     * Replaces any earlier callback; only one is held.
     */
    fun setAnimationFinishedListener(listener: () -> Unit) {
        animationFinishedListener = listener
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
