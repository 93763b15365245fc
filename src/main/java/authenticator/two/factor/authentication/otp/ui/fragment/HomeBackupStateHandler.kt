/*
 * Reacts to backup state updates by logging the received value and asking the home fragment to
 * retry its sync only for RESUME_FAILED_HAS_REUSE; every other state, including null, falls into
 * the empty else branch.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.backup.BackupState
import app.util.AppLogger
import strings.StringDecoder as d_2

internal class HomeBackupStateHandler(private val fragment: HomeFragment) :
    Function1<BackupState?, Unit> {
    override fun invoke(t : BackupState?) {
        AppLogger.logInfo(d_2.s("", "") + t)

        when (t) {
            BackupState.RESUME_FAILED_HAS_REUSE -> {
                fragment.retrySync()
            }

            else -> {}
        }
    }

}
