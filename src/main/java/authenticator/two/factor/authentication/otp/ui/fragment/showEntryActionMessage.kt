package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.DialogUtils
import strings.StringDecoder as m_2
import event.PasswordEvent

internal suspend fun PasswordFragment168.showEntryActionMessage(event: PasswordEvent) {
    adapter?.indexOf(event.entry)?.let { scrollToPosition(it) }
    if (!MainActivity.autoFillOpened) {
        DialogUtils.showMessage(mainActivity, getString(2131821455), m_2.e("", ""), true)
    } else {
        AppLogger.log(m_2.e("", ""))
    }
}
