/*
 * Asks the BackupManager singleton to merge auth data for the given status, and runs the caller's
 * callback from inside the manager's completion lambda.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupManager

internal fun mergeAuthDataAndRefreshInner(
    context: Context,
    backupDataStatus: BackupDataStatus,
    callback: () -> Unit,
) {
    BackupManager.getInstance()
        .mergeAuthData(context, backupDataStatus) { callback.invoke() }
}
