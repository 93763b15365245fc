package authenticator.two.factor.authentication.otp.ui.activity

import utils.LifecycleHelper

/** The keyboard over the home closed: the search field gives up the focus. */
class OldUserWindowCallback(private val activity: OldUserActivity) : LifecycleHelper.KeyboardListener {
    override fun onKeyboardChanged(height: Int) {
        if (height == 0 && activity.searchFocused) {
            activity.searchFocused = false
            activity.binding.etSearch.clearFocus()
        }
    }
}
