package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Replaces its character with a filled dot [size] px wide, centred on the text line, in the text colour. */
class CircleBadgeSpan(private val size: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int = size * 2

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val radius = size / 2f
        val style = paint.style
        paint.style = Paint.Style.FILL
        val fm = paint.fontMetrics
        val centerY = y + (fm.ascent + fm.descent) / 2f
        canvas.drawCircle(x + size, centerY, radius, paint)
        paint.style = style
    }
}
