/*
 * Installs a listener that re-pads the view on every insets pass, then requests a pass so the
 * padding applies at once.
 */
package authenticator.two.factor.authentication.otp.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads a screen's root view by the system bars, keeping its own padding. */
object InsetsHelper {

    @JvmStatic
    fun applyInsets(view: View) {
        // The padding is read once, before the listener, so each later pass adds the bar sizes to
        // the original padding rather than piling up.
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
