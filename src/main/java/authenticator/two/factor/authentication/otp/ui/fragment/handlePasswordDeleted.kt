/*
 * Removes the event's entry from the adapter and scrolls to its position if the adapter still
 * reports one. It then refreshes the empty state and shows the deleted message.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.util.DialogUtils
import strings.StringDecoder as m_2
import event.PasswordEvent
import authenticator.two.factor.authentication.otp.R

internal suspend fun PasswordFragment168.handlePasswordDeleted(event: PasswordEvent) {
    adapter?.removeEntry(event.entry)
    adapter?.indexOf(event.entry)?.let { scrollToPosition(it) }
    updateEmptyState()
    DialogUtils.showMessage(mainActivity, getString(R.string.password_deleted), m_2.e("", ""), true)
}
