/*
 * Scrolls to the event's entry if the adapter has an index for it. It then shows the saved
 * message, unless MainActivity reports that autofill was opened, in which case it only logs.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.DialogUtils
import strings.StringDecoder as m_2
import event.PasswordEvent
import authenticator.two.factor.authentication.otp.R

internal suspend fun PasswordFragment168.showEntryActionMessage(event: PasswordEvent) {
    adapter?.indexOf(event.entry)?.let { scrollToPosition(it) }
    // Unlike handlePasswordEvent, this check neither reads nor clears importCompleted.
    if (!MainActivity.autoFillOpened) {
        DialogUtils.showMessage(mainActivity, getString(R.string.password_saved), m_2.e("", ""), true)
    } else {
        AppLogger.log(m_2.e("", ""))
    }
}
