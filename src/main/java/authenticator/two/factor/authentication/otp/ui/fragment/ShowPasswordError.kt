/*
 * Handles a failed password check by selecting the entry's adapter index when an adapter is set,
 * then either showing an invalid-password dialog or only logging.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.DialogUtils
import event.PasswordEvent

internal suspend fun showPasswordError(fragment: PasswordFragment, event: PasswordEvent) {
    fragment.adapter?.indexOf(event.entry)?.let { index ->
        PasswordFragment.selectPosition(
            fragment,
            index
        )
    }
    // The dialog appears only while autofill has not been opened this session; otherwise the
    // failure goes only to the log.
    if (!MainActivity.autofillOpenedThisSession) {
        DialogUtils.showDialog(
            fragment.mainActivity,
            fragment.getString(R.string.invalid_password),
            com.facebook.appevents.m_2.e("", ""),
            true
        )
    } else {
        AppLogger.log(com.facebook.appevents.m_2.e("", ""))
    }
}
