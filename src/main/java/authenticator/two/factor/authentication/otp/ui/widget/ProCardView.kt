/*
 * Inflates get_pro_card_layout into this FrameLayout. On screens at least 600 dp wide, it pins the
 * premiumView child to a fixed 328 dp width, while narrower screens keep the width from the layout
 * XML.
 */
package authenticator.two.factor.authentication.otp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.DeviceUtils

class ProCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        android.view.View.inflate(
            context,
            authenticator.two.factor.authentication.otp.R.layout.get_pro_card_layout,
            this
        )
        val res = context!!.resources
        // The screen width is read in pixels and converted to dp, so the 600 threshold does not
        // depend on screen density.
        val widthDp = DimensionUtil.pxToDp(context, DeviceUtils.getScreenSize(context)[0])
        // Limit the card width on wide screens
        if (widthDp >= 600) {
            val density = res.displayMetrics.density
            findViewById<android.view.View>(authenticator.two.factor.authentication.otp.R.id.premiumView)
                .apply {
                    layoutParams = layoutParams.apply {
                        // Converts 328 dp to pixels, so a density of 2.0 gives 656 px.
                        width = (328 * density).toInt()
                    }
                }
        }
    }
}
