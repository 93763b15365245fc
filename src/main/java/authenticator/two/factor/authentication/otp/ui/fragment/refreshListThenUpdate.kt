/*
 * Refreshes the list with a LocateCallback that carries shouldLocate and the event, then updates
 * the empty state.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import event.PasswordEvent

internal suspend fun PasswordFragment168.refreshListThenUpdate(shouldLocate: Boolean, event: PasswordEvent) {
    refreshList(LocateCallback(shouldLocate, this, event, 1))
    updateEmptyState()
}
