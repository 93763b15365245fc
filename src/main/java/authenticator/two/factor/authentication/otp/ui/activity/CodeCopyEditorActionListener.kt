/*
 * Saves the edited account name when the keyboard's done action, IME_ACTION_DONE (6), fires on a
 * non-empty field.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.view.KeyEvent
import android.widget.TextView

class CodeCopyEditorActionListener(
    val activity: CodeCopyDetailActivity
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        val codeCopyDetailActivity = this.activity
        if (i == 6) {
            // textView is force-unwrapped, so a null view here throws.
            if (textView!!.getText().length != 0) {
                codeCopyDetailActivity.canExit = true
                if (codeCopyDetailActivity.ensureSignedIn())
                    codeCopyDetailActivity.saveEditedName(false)
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false
    }
}
