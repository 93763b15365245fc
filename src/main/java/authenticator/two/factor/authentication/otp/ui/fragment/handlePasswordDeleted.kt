package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.util.DialogUtils
import strings.StringDecoder as m_2
import event.PasswordEvent

internal suspend fun PasswordFragment168.handlePasswordDeleted(event: PasswordEvent) {
    adapter?.removeEntry(event.entry)
    adapter?.indexOf(event.entry)?.let { scrollToPosition(it) }
    updateEmptyState()
    DialogUtils.showMessage(mainActivity, getString(2131821388), m_2.e("", ""), true)
}
