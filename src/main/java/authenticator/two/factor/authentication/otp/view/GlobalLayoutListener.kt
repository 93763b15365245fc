package authenticator.two.factor.authentication.otp.view

import android.view.ViewTreeObserver

/**
 * A layout pass of a view, [kind] picking the step: 1 = StaticAutoSizeTextView fits [text] to its
 * width, from the largest size down by the step size.
 */
class GlobalLayoutListener(
    private val view: StaticAutoSizeTextView,
    private val text: String,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val paint = view.paint
        val step = view.dimension4.toFloat()
        paint.textSize = view.dimension2.toFloat()
        if (step > 0f) {
            while (paint.measureText(text) > view.width && paint.textSize > step) {
                paint.textSize -= step
            }
        }
        view.requestLayout()
    }
}
