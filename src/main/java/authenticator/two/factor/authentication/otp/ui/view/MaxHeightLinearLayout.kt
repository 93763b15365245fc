/*
 * Limits the height a LinearLayout may take to a pixel cap set through setMaxHeightPx; the cap is
 * unlimited until then.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MaxHeightLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var maxHeight: Int = Int.MAX_VALUE

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // An unbounded or oversized height becomes AT_MOST the cap. With a 600 cap, EXACTLY 800
        // becomes AT_MOST 600, while EXACTLY 500 passes through unchanged.
        val newHeightMeasureSpec = if (heightSpecMode == MeasureSpec.UNSPECIFIED || heightSpecSize > maxHeight) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * No layout is requested here, so the new cap applies at the next measure pass.
     */
    fun setMaxHeightPx(maxHeightPx: Int) {
        maxHeight = maxHeightPx
    }

}
