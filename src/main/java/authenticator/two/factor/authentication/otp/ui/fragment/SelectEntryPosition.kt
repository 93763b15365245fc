/*
 * Selects the event entry's row in the fragment, or does nothing when findEntryPosition returns
 * null.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import event.PasswordEvent

internal suspend fun selectEntryPosition(fragment: PasswordFragment, event: PasswordEvent) {
    PasswordFragment.findEntryPosition(event.entry, fragment)?.let { position ->
        PasswordFragment.selectPosition(
            fragment,
            position.toInt()
        )
    }
}
