/*
 * Inflates a layout with a title, an error tip row and a row of four PIN indicator views, and
 * keeps references to them in a binding that every other method works through. Callers pass the
 * number of digits entered to setPinCodeLength, which fills that many indicators from the left and
 * hides the error tip. playErrorAnimation marks all four indicators as errors, shows the tip,
 * shakes the row and vibrates. clearPinIndicators resets them to empty.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.SpannableTextUtils
import app.binding.ViewPinCodeBinding as CountDownBinding

class PinCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init before any method can run, and every method reaches the views only
     * through it.
     */
    val binding: CountDownBinding

    init {
        // Inflating with attachToRoot false and then calling addView makes the layout's root the
        // single child of this view. The cast below requires that root to be a LinearLayout, or
        // construction throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.view_pin_code, this, false)
        addView(view)

        // Returns Nothing so it can sit on the right of each elvis below. A layout missing any
        // required id fails here at construction with NullPointerException, whose message ends in
        // that id's resource name.
        fun viewNullError(view: View, resId: Int): Nothing {
            throw java.lang.NullPointerException(
                com.facebook.appevents.m_2.e("", "").plus(view.resources.getResourceName(resId)))
        }

        val layoutErrorTip = view.findViewById<LinearLayout>(R.id.pcv_layout_error)
                ?: viewNullError(view, R.id.pcv_layout_error)
        val pcvLayoutNumber = view.findViewById<LinearLayout>(R.id.pcv_layout_number)
                ?: viewNullError(view, R.id.pcv_layout_number)
        val tvErrorTip = view.findViewById<TextView>(R.id.pcv_tv_error)
                ?: viewNullError(view, R.id.pcv_tv_error)
        val tvTitle = view.findViewById<TextView>(R.id.pcv_tv_title)
                ?: viewNullError(view, R.id.pcv_tv_title)
        val pinIndicator1 = view.findViewById<View>(R.id.pcv_view_1)
                ?: viewNullError(view, R.id.pcv_view_1)
        val pinIndicator2 = view.findViewById<View>(R.id.pcv_view_2)
                ?: viewNullError(view, R.id.pcv_view_2)
        val pinIndicator3 = view.findViewById<View>(R.id.pcv_view_3)
                ?: viewNullError(view, R.id.pcv_view_3)
        val pinIndicator4 = view.findViewById<View>(R.id.pcv_view_4)
                ?: viewNullError(view, R.id.pcv_view_4)
        binding = CountDownBinding(view as LinearLayout,
                layoutErrorTip,
                pcvLayoutNumber,
                tvErrorTip,
                tvTitle,
                pinIndicator1,
                pinIndicator2,
                pinIndicator3,
                pinIndicator4)
    }

    fun setTitle(title: String?) {
        // A null title leaves the current text in place rather than clearing it.
        title?.let { binding.tvTitle.text = title }
    }

    fun playErrorAnimation() {
        binding.run {
            pinIndicator1.setBackgroundResource(R.drawable.pin_indicator_error)
            pinIndicator2.setBackgroundResource(R.drawable.pin_indicator_error)
            pinIndicator3.setBackgroundResource(R.drawable.pin_indicator_error)
            pinIndicator4.setBackgroundResource(R.drawable.pin_indicator_error)
            layoutErrorTip.visibility = View.VISIBLE
            // Shake the indicator row with a decaying amplitude
            ObjectAnimator.ofFloat(pcvLayoutNumber, com.facebook.appevents.m_2.e("", ""), 0f, 60f, -60f, 30f, -30f, 10f, -10f, 0f).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
                start()
            }
        }.also {
            // The vibration length matches the 500 ms animation. It begins as soon as the
            // animation has started, not when it ends, because start returns at once.
            SpannableTextUtils.vibrate(context, 500L)
        }
    }

    fun setErrorTip(errorTip: String?) {
        errorTip?.let { binding.tvErrorTip.text = errorTip }
    }

    fun clearPinIndicators() {
        binding.run {
            pinIndicator1.setBackgroundResource(R.drawable.pin_indicator_empty)
            pinIndicator2.setBackgroundResource(R.drawable.pin_indicator_empty)
            pinIndicator3.setBackgroundResource(R.drawable.pin_indicator_empty)
            pinIndicator4.setBackgroundResource(R.drawable.pin_indicator_empty)
            // INVISIBLE keeps the tip's space, so the layout does not shift when the error
            // animation shows it.
            layoutErrorTip.visibility = View.INVISIBLE
        }
    }

    /**
     * Values 0 to 3 fill that many indicators. Every other value, such as 4, 7 or -1, falls to the
     * else branch and fills all four. Each branch sets all four backgrounds, so error backgrounds
     * left by playErrorAnimation are always replaced.
     */
    fun setPinCodeLength(pinCodeLength: Int) {
        binding.run {
            when (pinCodeLength) {
                0 -> clearPinIndicators()
                1 -> {
                    pinIndicator1.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator2.setBackgroundResource(R.drawable.pin_indicator_empty)
                    pinIndicator3.setBackgroundResource(R.drawable.pin_indicator_empty)
                    pinIndicator4.setBackgroundResource(R.drawable.pin_indicator_empty)
                }
                2 -> {
                    pinIndicator1.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator2.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator3.setBackgroundResource(R.drawable.pin_indicator_empty)
                    pinIndicator4.setBackgroundResource(R.drawable.pin_indicator_empty)
                }
                3 -> {
                    pinIndicator1.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator2.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator3.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator4.setBackgroundResource(R.drawable.pin_indicator_empty)
                }
                else -> {
                    pinIndicator1.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator2.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator3.setBackgroundResource(R.drawable.pin_indicator_filled)
                    pinIndicator4.setBackgroundResource(R.drawable.pin_indicator_filled)
                }
            }
            // The error tip is hidden after any length update, so the next digit typed after an
            // error clears the message.
            layoutErrorTip.visibility = View.INVISIBLE
        }
    }
}
