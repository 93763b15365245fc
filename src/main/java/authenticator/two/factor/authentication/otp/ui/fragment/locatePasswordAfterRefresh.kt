package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.util.DialogUtils
import strings.StringDecoder as m_2
import model.PasswordEntry

internal suspend fun PasswordFragment168.locatePasswordAfterRefresh(passwordToLocate: PasswordEntry) {
    adapter?.indexOf(passwordToLocate)?.let { position ->
        scrollToPosition(position)
        DialogUtils.showMessage(mainActivity, getString(2131821455), m_2.e("", ""), true)
    }
}
