package authenticator.two.factor.authentication.otp.ui.activity

import android.transition.AutoTransition

/** The list screen's search bar is open (the keyboard callbacks widen or narrow it by this). */
var OldUserActivity.expanded: Boolean
    get() = isSearchActive
    set(value) {
        isSearchActive = value
    }

/** The search bar's running width transition. */
var OldUserActivity.transition: AutoTransition?
    get() = autoTransition
    set(value) {
        autoTransition = value
    }
