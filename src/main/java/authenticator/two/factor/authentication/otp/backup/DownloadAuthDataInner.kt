/*
 * Starts a backup download through the shared BackupManager instance and passes the same status
 * object to both the manager and a listener built for this call.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupManager

internal fun downloadAuthDataInner(
    context: Context,
    backupDataStatus: BackupDataStatus,
) {
    // A new BackupDownloadListener is created on every call, so no listener object is shared
    // between downloads.
    BackupManager.getInstance()
        .downloadData(
            context,
            backupDataStatus,
            BackupDownloadListener(context, backupDataStatus, 0),
        )
}
