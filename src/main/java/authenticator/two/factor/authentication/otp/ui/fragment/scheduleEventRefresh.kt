/*
 * Waits 200 ms, then refreshes the list with an EventCallback built from the event.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import event.PasswordEvent
import kotlinx.coroutines.delay

internal suspend fun PasswordFragment168.scheduleEventRefresh(event: PasswordEvent) {
    delay(200)
    refreshList(EventCallback(1, this, event))
}
