/*
 * Inflates a button made of a camera image, a shine image and a text view, and keeps them in
 * binding s. It builds one AnimatorSet t and starts it during construction. t plays, side by side,
 * a horizontal sweep of the camera image and a sequence of six two-animator steps on the root
 * layout. onDetachedFromWindow strips t's listeners and cancels it. The public setters all forward
 * to the text view inside s, so styling and clicks apply to the text rather than to this layout.
 */
package authenticator.two.factor.authentication.otp.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.LogText
import authenticator.two.factor.authentication.otp.util.AccountProvider
import app.binding.ImportLoadingViewBinding
import views.ViewBindings as ViewFinder
import authenticator.two.factor.authentication.otp.R

class SubsAnimButtonView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Replaced in init by the fully built set; onDetachedFromWindow cancels whichever set this
     * holds.
     */
    var t = AnimatorSet()
    /**
     * Nullable by type but always assigned in init, so the setters' safe calls reach the text
     * view.
     */
    val s: ImportLoadingViewBinding?

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_subs_anim_button, this, false)
        addView(view)
        // Every listed child is required; a missing one fails with its resource name.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            com.facebook.appevents.m_2.e("", "") + view.resources.getResourceName(id)
        )
        val camera = ViewFinder.findChildViewById(R.id.subs_button_camera, view) as ImageView? ?: missingView(R.id.subs_button_camera)
        ViewFinder.findChildViewById(R.id.subs_button_shine, view) as ImageView? ?: missingView(R.id.subs_button_shine)
        val textCamera = ViewFinder.findChildViewById(R.id.subs_button_text_camera, view) as TextView? ?: missingView(R.id.subs_button_text_camera)
        val layout = view as ConstraintLayout
        this.s = ImportLoadingViewBinding(layout, camera, textCamera, 2)
        // A 500 ms step from 1.0 to 1.0 on both animators, which keeps the root unchanged before
        // the pulse begins.
        val holdAnimator1 = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.0f, 1.0f)
        val holdAnimator2 = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.0f, 1.0f)
        holdAnimator1.duration = 500
        // The X animator gets its duration directly, while the Y animator goes into LogText.c with
        // the same figure, and the returned set plays the pair together; every later step follows
        // this pattern.
        val holdSet = LogText.c(holdAnimator2, 500).apply {
            playTogether(holdAnimator1, holdAnimator2)
        }
        // Pulse values: 1.0 to 1.03 (200 ms), 1.03 to 1.01 (200 ms), 1.01 to 1.03 (200 ms), 1.03
        // to 1.0 (400 ms), then a 250 ms hold at 1.0. Together with the first hold, the six steps
        // last 1750 ms when played in sequence.
        val scaleUpX = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.0f, 1.03f)
        val scaleUpY = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.0f, 1.03f)
        scaleUpX.duration = 200
        val scaleUpSet = LogText.c(scaleUpY, 200).apply {
            playTogether(scaleUpX, scaleUpY)
        }
        val scaleDownX = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.03f, 1.01f)
        val scaleDownY = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.03f, 1.01f)
        scaleDownX.duration = 200
        val scaleDownSet = LogText.c(scaleDownY, 200).apply {
            playTogether(scaleDownX, scaleDownY)
        }
        val scaleUpX2 = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.01f, 1.03f)
        val scaleUpY2 = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.01f, 1.03f)
        scaleUpX2.duration = 200
        val scaleUpSet2 = LogText.c(scaleUpY2, 200).apply {
            playTogether(scaleUpX2, scaleUpY2)
        }
        val scaleUpX3 = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.03f, 1.0f)
        val scaleUpY3 = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.03f, 1.0f)
        scaleUpX3.duration = 400
        val scaleUpSet3 = LogText.c(scaleUpY3, 400).apply {
            playTogether(scaleUpX3, scaleUpY3)
        }
        val scaleUpX4 = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.0f, 1.0f)
        val scaleUpY4 = ObjectAnimator.ofFloat(layout, com.facebook.appevents.m_2.e("", ""), 1.0f, 1.0f)
        scaleUpX4.duration = 250
        val scaleUpSet4 = LogText.c(scaleUpY4, 250).apply {
            playTogether(scaleUpX4, scaleUpY4)
        }
        val dimension1 = AccountProvider.getScreenSize(context)[0]
        val edgeOffset = resources.getDimension(R.dimen.subs_button_camera_edge_offset)
        val camerafocus = resources.getDimension(R.dimen.common_padding_16)
        // The sweep's start and end mirror for right-to-left layouts. Example with a 1080 px
        // screen, edgeOffset 40 and camerafocus 16: LTR runs from -24 to 1104, and RTL from 24 to
        // -1136, so the image starts just past one edge and leaves past the other.
        val animator = if (AccountProvider.isRtl(context)) {
            ObjectAnimator.ofFloat(camera, com.facebook.appevents.m_2.e("", ""), edgeOffset - camerafocus, -(dimension1 + edgeOffset + camerafocus))
        } else {
            ObjectAnimator.ofFloat(camera, com.facebook.appevents.m_2.e("", ""), camerafocus - edgeOffset, dimension1 - camerafocus + edgeOffset)
        }
        // This set is built from the camera animator with 900 and then given the six pulse steps
        // in order, so each step begins only when the previous one ends.
        val animatorSet = LogText.c(animator, 900)
        animatorSet.playSequentially(holdSet, scaleUpSet, scaleDownSet, scaleUpSet2, scaleUpSet3, scaleUpSet4)
        animatorSet.interpolator = LinearInterpolator()
        // t plays the pulse sequence and the camera sweep together, both with linear timing, and
        // only t carries SubsAnimListener.
        this.t = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            playTogether(animatorSet, animator)
            addListener(SubsAnimListener(this@SubsAnimButtonView, 6))
        }
        // Starts during construction, before the view is attached to any window.
        t.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel, so the cancel and end callbacks of t never reach
        // SubsAnimListener after detach.
        t.removeAllListeners()
        t.cancel()
    }

    fun setAllCaps(allCaps: Boolean) {
        s?.textView?.isAllCaps = allCaps
    }

    /**
     * Takes a resource id and applies it to the text view, not to this layout; setButtonBackground
     * below does exactly the same.
     */
    fun setBackground(background: Int) {
        s?.textView?.setBackgroundResource(background)
    }

    fun setButtonBackground(background: Int) {
        s?.textView?.setBackgroundResource(background)
    }

    fun setClickListener(listener: View.OnClickListener) {
        // The listener is attached to the text view through UiHelpers.setDebouncedClick, so taps
        // elsewhere on this layout are not routed to it.
        app.util.UiHelpers.setDebouncedClick(s?.textView, listener)
    }

    fun setPaddingVertical(verPadding: Int) {
        // Keeps the current left and right padding and sets the same value on top and bottom; the
        // 0 fallbacks only apply if the text view is absent.
        s?.textView?.setPadding(s?.textView?.paddingLeft ?: 0, verPadding, s?.textView?.paddingRight ?: 0, verPadding)
    }

    fun setText(text: String) {
        s?.textView?.text = text
    }

    fun setTextColor(color: Int) {
        s?.textView?.setTextColor(color)
    }
}
