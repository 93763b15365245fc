/*
 * Decides, after a failed sign-in, whether to show a dialog. The choice depends on whether the
 * attempt was an account switch and whether statusCode is one of the two expected codes. Every
 * dialog also needs the fragment to be visible and resumed.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.backup.BackupState2
import authenticator.two.factor.authentication.otp.util.DialogUtils
import kotlinx.coroutines.delay

suspend fun BackupFragment.onSignInFailed(statusCode: kotlin.Int, isSwitchAccount: kotlin.Boolean) {
    // The 100 ms pause comes before the state check, so a fragment detached or with its view
    // destroyed during the pause gets no dialog.
    delay(100)
    if (!isAdded || view == null) return

    // Sign-in cancelled by the user or by the client
    val isExpectedFailure = statusCode == 12501 || statusCode == -3
    
    // On an account switch, every failure shows the no-backup dialog. Only the expected codes also
    // store a message in BackupState2.
    if (isSwitchAccount) {
        if (isExpectedFailure) {
            if (isVisible && isResumed) {
                val message = com.facebook.appevents.m_2.e("", "")
                DialogUtils.showMessageDialog(
                    hostActivity,
                    hostActivity.getString(R.string.no_backup_for_account),
                    message,
                    true
                )
                BackupState2.setMessage(com.facebook.appevents.m_2.e("", ""))
            }
        } else {
            if (isVisible && isResumed) {
                val message = com.facebook.appevents.m_2.e("", "")
                DialogUtils.showMessageDialog(
                    hostActivity,
                    hostActivity.getString(R.string.no_backup_for_account),
                    message,
                    true
                )
            }
        }
    } else {
        // For a plain sign-in, the expected codes stay silent. For example, statusCode 7 shows the
        // sign-in error dialog, while 12501 or -3 shows nothing.
        if (!isExpectedFailure && isVisible && isResumed) {
            val message = com.facebook.appevents.m_2.e("", "")
            DialogUtils.showMessageDialog(
                hostActivity,
                hostActivity.getString(R.string.error_sign_in),
                message,
                true
            )
        }
    }
}
