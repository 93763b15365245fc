package authenticator.two.factor.authentication.otp.ui.activity

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import authenticator.two.factor.authentication.otp.util.DeviceUtils

/**
 * The search field's keyboard action; [kind] says whose field. 0: the add-method chooser: the
 * search key filters the list at once and closes the keyboard.
 */
class SearchEditorActionListener(val activity: AddMethodChooseActivity, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (kind == 0 && actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.adapter.filter.filter(v.text)
            DeviceUtils.hideKeyboard(v)
            return true
        }
        return false
    }
}
