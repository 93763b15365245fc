/*
 * Highlights the given entry in the adapter, then shows a feedback dialog over mainActivity.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.DialogUtils
import model.PasswordEntry

internal suspend fun PasswordFragment.locatePassword(passwordToLocate: PasswordEntry) {
    // With no adapter the function returns early, so there is no highlight and no dialog.
    val index = adapter?.indexOf(passwordToLocate) ?: return
    highlightItem(index)
    DialogUtils.show(
        mainActivity,
        getString(R.string.blocker_feedback_received_title),
        com.facebook.appevents.m_2.e("", ""),
        true
    )
}
