package spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Gives its text a size in px, a colour and (when given) a typeface. */
class TextStyleSpan(
    private val textSize: Float,
    private val color: Int,
    private val typeface: Typeface?
) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        apply(tp)
        tp.color = color
    }

    override fun updateMeasureState(tp: TextPaint) {
        apply(tp)
    }

    private fun apply(tp: TextPaint) {
        tp.textSize = textSize
        if (typeface != null) tp.typeface = typeface
    }
}
