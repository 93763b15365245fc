/*
 * Restores the expanded OldUserActivity layout when TransitionCallback.onHidden posts this
 * runnable. It hides collapsibleView, widens expandableLayout, animates the change with a 150 ms
 * AutoTransition and puts back a 4 dp shadow elevation.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.widget.LinearLayout
import app.binding.OldUserBinding
import app.util.AndroidUtils
import app.util.DensityUtils

class ExpandRunnable(private val outer: TransitionCallback) : Runnable {
    override fun run() {
        val activity = outer.activity
        with((activity.binding as OldUserBinding)) {
            collapsibleView.visibility = View.GONE
            val params = expandableLayout.layoutParams as LinearLayout.LayoutParams
            // Uses the same dp rounding as CollapseRunnable but subtracts only 32 dp, so the
            // layout ends up 58 dp wider than in its collapsed state.
            params.width = DensityUtils.dpToPx(activity,
                (AndroidUtils.getScreenWidth(activity) / activity.resources.displayMetrics.density + 0.5f).toInt() - 32)
            expandableLayout.layoutParams = params
            val layout = expandableLayout
            val transition = AutoTransition()
            // The transition is stored on the activity before it starts, and
            // OldUserTransitionListener receives its lifecycle callbacks.
            activity.transition = transition
            transition.duration = 150L
            transition.addListener(OldUserTransitionListener(activity))
            // beginDelayedTransition must run after the new layoutParams are set, so that the
            // width change is animated on the next layout pass.
            TransitionManager.beginDelayedTransition(layout, transition)
            shadowView.elevation = DensityUtils.dpToPx(activity, 4f).toFloat()
        }
    }
}
