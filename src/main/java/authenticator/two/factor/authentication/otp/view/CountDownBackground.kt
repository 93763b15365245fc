/*
 * A Drawable that fills its whole bounds with one rounded rectangle. A change to the corner
 * radius, alpha or colour filter each calls invalidateSelf, so the new look is drawn at once.
 */
package authenticator.two.factor.authentication.otp.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** Background of the count-down digit boxes: a white rounded rectangle with [cornerRadius] px corners. */
class CountDownBackground : Drawable() {
    /**
     * Used for both the x and y radius, so 0 gives square corners.
     */
    var cornerRadius: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // The bounds are copied on every draw, so a size change needs no extra hook.
        rect.set(bounds)
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
