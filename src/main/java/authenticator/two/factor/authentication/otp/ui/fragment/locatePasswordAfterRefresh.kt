/*
 * Scrolls to the given entry and shows the saved message. Both happen only when the adapter is
 * present and its indexOf returns a non-null position.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.util.DialogUtils
import strings.StringDecoder as m_2
import model.PasswordEntry
import authenticator.two.factor.authentication.otp.R

internal suspend fun PasswordFragment168.locatePasswordAfterRefresh(passwordToLocate: PasswordEntry) {
    adapter?.indexOf(passwordToLocate)?.let { position ->
        scrollToPosition(position)
        DialogUtils.showMessage(mainActivity, getString(R.string.password_saved), m_2.e("", ""), true)
    }
}
