/*
 * Keeps the current text, the previous text and a progress from 0 to 1. setText swaps the texts
 * and runs a 350 ms animator whose updates move progress. onDraw shifts both strings by progress
 * times one line height. The measured width is the wider of the two strings, so neither is cut off
 * during the roll.
 */
package authenticator.two.factor.authentication.otp.view.ticker

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A text that rolls to its new value: on [setText] the old text scrolls out and the new one scrolls
 * in, in the [preferred direction][setPreferredScrollingDirection] (the pay-retain counter).
 */
class TickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * ANY scrolls the same way as UP; only DOWN flips the sign in onDraw.
     */
    enum class ScrollingDirection { ANY, UP, DOWN }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }
    private var text = ""
    private var previousText = ""
    private var progress = 1f
    private var direction = ScrollingDirection.ANY
    private var interpolator: TimeInterpolator = LinearInterpolator()
    private var animator: ValueAnimator? = null

    fun setPreferredScrollingDirection(direction: ScrollingDirection) {
        this.direction = direction
    }

    fun setAnimationInterpolator(interpolator: TimeInterpolator) {
        this.interpolator = interpolator
    }

    fun setText(text: String) {
        // Setting the same text again does not restart the roll.
        if (text == this.text) return
        previousText = this.text
        this.text = text
        // A running roll stops where it is, and the new one starts from 0 with the text it just
        // replaced as the old value.
        animator?.cancel()
        // The first value, coming from empty text, appears at once with no animation.
        if (previousText.isEmpty()) {
            progress = 1f
            requestLayout()
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 350L
            interpolator = this@TickerView.interpolator
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = maxOf(paint.measureText(text), paint.measureText(previousText)).toInt() + paddingLeft + paddingRight
        val fm = paint.fontMetricsInt
        val height = fm.descent - fm.ascent + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fm = paint.fontMetrics
        val lineHeight = fm.descent - fm.ascent
        // This baseline puts the top of the ascent at the top padding.
        val baseline = paddingTop - fm.ascent
        // UP: the old value leaves upwards and the new one comes from below; DOWN: the reverse
        val sign = if (direction == ScrollingDirection.DOWN) -1f else 1f
        if (progress < 1f) {
            // At progress 0.25 going UP with a 20 px line, the old text sits 5 px above the
            // baseline and the new text 15 px below it.
            canvas.drawText(previousText, paddingLeft.toFloat(), baseline - sign * progress * lineHeight, paint)
            canvas.drawText(text, paddingLeft.toFloat(), baseline + sign * (1f - progress) * lineHeight, paint)
        } else {
            canvas.drawText(text, paddingLeft.toFloat(), baseline, paint)
        }
    }

    override fun onDetachedFromWindow() {
        // Progress is reset, so a view attached again later draws only the final text.
        animator?.cancel()
        progress = 1f
        super.onDetachedFromWindow()
    }
}
