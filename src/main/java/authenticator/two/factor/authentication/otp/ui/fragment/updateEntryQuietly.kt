/*
 * Performs updateEntry's update and scroll steps but shows no message afterwards.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import event.PasswordEvent

internal suspend fun PasswordFragment168.updateEntryQuietly(event: PasswordEvent) {
    adapter?.updateEntry(event.entry)
    adapter?.indexOf(event.entry)?.let { scrollToPosition(it) }
}
