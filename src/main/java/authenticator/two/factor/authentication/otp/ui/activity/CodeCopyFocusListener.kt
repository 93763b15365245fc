/*
 * Hides the edit screen's icon while its field holds focus and shows it again when focus leaves.
 * The icon is looked up through the activity's binding on every focus change.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View

import app.binding.ProgressEditBinding

class CodeCopyFocusListener : View.OnFocusChangeListener {
    val activity: CodeCopyDetailActivity
    constructor(activity: CodeCopyDetailActivity) {
        this.activity = activity
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val activity = activity
        if (hasFocus) {
            val iconView = (activity.binding as ProgressEditBinding).icon
            iconView.visibility = View.GONE
        } else {
            val iconView = (activity.binding as ProgressEditBinding).icon
            iconView.visibility = View.VISIBLE
        }
    }
}
