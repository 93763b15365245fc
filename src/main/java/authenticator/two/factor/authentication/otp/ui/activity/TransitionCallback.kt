/*
 * Receives layout show and hide events from LayoutWatcher and posts CollapseRunnable or
 * ExpandRunnable on collapsibleView after 50 ms. A shown event while expanded, or a hidden event
 * while collapsed, is ignored.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.binding.OldUserBinding
import app.util.LayoutWatcher

class TransitionCallback(val activity: OldUserActivity) : LayoutWatcher.LayoutCallback {
    override fun onShown() {
        if (activity.expanded) return
        (activity.binding as OldUserBinding).collapsibleView.postDelayed(
            CollapseRunnable(this), 50L)
    }

    override fun onHidden() {
        if (!activity.expanded) return
        (activity.binding as OldUserBinding).collapsibleView.postDelayed(
            ExpandRunnable(this), 50L)
    }
}
