package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.util.KeyboardUtils
import app.util.DebouncedClickListener

/** A tap on the home's search field: it takes the focus and the keyboard opens. */
class OldUserSearchClickListener(private val activity: OldUserActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        activity.searchFocused = true
        KeyboardUtils.showKeyboard(activity.binding.etSearch)
    }
}
