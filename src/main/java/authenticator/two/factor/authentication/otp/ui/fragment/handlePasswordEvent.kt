/*
 * After a 200 ms delay, removes the event's entry, scrolls to it if an index is reported and
 * refreshes the empty state. It then shows the saved message, or only logs if MainActivity flags
 * autofill as opened or an import as completed.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.DialogUtils
import strings.StringDecoder as m_2
import event.PasswordEvent
import kotlinx.coroutines.delay
import authenticator.two.factor.authentication.otp.R

internal suspend fun PasswordFragment168.handlePasswordEvent(event: PasswordEvent) {
    delay(200)
    adapter?.removeEntry(event.entry)
    adapter?.indexOf(event.entry)?.let { scrollToPosition(it) }
    updateEmptyState()
    if (!MainActivity.autoFillOpened && 
        !MainActivity.importCompleted) {
        DialogUtils.showMessage(mainActivity, getString(R.string.password_saved), m_2.e("", ""), true)
    } else {
        // Clearing the flag here means one completed import suppresses the message only once.
        MainActivity.importCompleted = false
        AppLogger.log(m_2.e("", ""))
    }
}
