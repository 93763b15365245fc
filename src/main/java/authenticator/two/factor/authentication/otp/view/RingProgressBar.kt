/*
 * A View that draws a full grey circle as the track and a blue, round-capped arc over it. The arc
 * starts at 12 o'clock and sweeps clockwise by progress divided by max. Changing either value
 * redraws the view.
 */
package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The ring around a code's countdown: a grey track and an arc for the elapsed part of the
 * 30-second period ([max]); [setProgress] sets the elapsed seconds.
 */
class RingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var max: Int = 30
        set(value) {
            // Zero or a negative value becomes 1, so the division in onDraw is never by zero.
            field = if (value > 0) value else 1
            invalidate()
        }

    var progress: Int = 0
        private set

    private val strokeWidthPx = 3f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        color = Color.rgb(0xE3, 0xE8, 0xF2)
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = Color.rgb(0x31, 0x76, 0xFB)
    }
    private val oval = RectF()

    fun setProgress(value: Int) {
        // Clamped to 0..max: with max 30, setProgress(45) stores 30 (a full ring) and -3 stores 0.
        progress = value.coerceIn(0, max)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the whole stroke inside the padded area instead of
        // clipping it at the edge.
        val half = strokeWidthPx / 2
        oval.set(
            paddingLeft + half, paddingTop + half,
            width - paddingRight - half, height - paddingBottom - half
        )
        if (oval.width() <= 0 || oval.height() <= 0) return
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // With progress 10 of 30 the sweep is 360*10/30 = 120 degrees.
        canvas.drawArc(oval, -90f, 360f * progress / max, false, arcPaint)
    }
}
