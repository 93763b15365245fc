/*
 * Draws a drawable inside text, centred on the font's middle rather than its baseline. When the
 * image is taller than the font, it enlarges the line's metrics so the line is tall enough.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image in a line of text, centred on the text's height rather than sitting on its baseline. */
class CenteredImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val pfm = paint.fontMetricsInt
            val fontHeight = pfm.descent - pfm.ascent
            val imageHeight = bounds.bottom - bounds.top
            val center = pfm.ascent + fontHeight / 2
            // Example: ascent -20 and descent 5 give a centre of -8, so a 40 px image sets ascent
            // to -28 and descent to 12. A short image keeps the font's values.
            fm.ascent = minOf(pfm.ascent, center - imageHeight / 2)
            fm.top = fm.ascent
            fm.descent = maxOf(pfm.descent, center + imageHeight / 2)
            fm.bottom = fm.descent
        }
        // The width reported is bounds.right, which treats the drawable's left edge as 0.
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // Moves from the baseline y to the font's middle, then up by half the image height; the
        // save and restore stop this translation from affecting later drawing.
        val transY = y + (fm.descent + fm.ascent) / 2 - (d.bounds.bottom - d.bounds.top) / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
