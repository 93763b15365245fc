/*
 * Scrolls to the event's entry only when the adapter reports a non-null index.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import event.PasswordEvent

internal suspend fun PasswordFragment168.scrollToEntry(event: PasswordEvent) {
    adapter?.indexOf(event.entry)?.let { scrollToPosition(it) }
}
