/*
 * Puts the OldUserActivity layout into its collapsed state when TransitionCallback.onShown posts
 * this runnable 50 ms later. It shows collapsibleView, narrows expandableLayout, drops the shadow
 * elevation, clears focus and sets immersive sticky flags that hide the navigation bar.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import android.widget.LinearLayout
import app.binding.OldUserBinding
import app.util.AndroidUtils
import app.util.DensityUtils

class CollapseRunnable(private val outer: TransitionCallback) : Runnable {
    override fun run() {
        val activity = outer.activity
        with((activity.binding as OldUserBinding)) {
            collapsibleView.visibility = View.VISIBLE
            val params = expandableLayout.layoutParams as LinearLayout.LayoutParams
            // The screen width is converted to whole dp by dividing by density and rounding with
            // +0.5, then 90 dp is subtracted and the result is passed back through dpToPx. For
            // example, 1080 px at density 2.75 gives 393 dp, and the width becomes dpToPx(303).
            params.width = DensityUtils.dpToPx(activity,
                (AndroidUtils.getScreenWidth(activity) / activity.resources.displayMetrics.density + 0.5f).toInt() - 90)
            expandableLayout.layoutParams = params
            shadowView.elevation = 0f
            focusView.clearFocus()
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
    }
}
