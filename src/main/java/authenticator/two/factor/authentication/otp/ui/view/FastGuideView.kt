/*
 * Empty FrameLayout built from a context alone, holding only a zero DEFAULT_VALUE constant.
 */
package authenticator.two.factor.authentication.otp.ui.view

import android.content.Context
import android.widget.FrameLayout

class FastGuideView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
