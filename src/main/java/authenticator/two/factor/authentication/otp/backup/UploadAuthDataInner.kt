/*
 * Starts an upload of auth data through the BackupManager singleton for the given status.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupManager

internal fun uploadAuthDataInner(
    context: Context,
    backupDataStatus: BackupDataStatus,
) {
    // The completion lambda is empty, so no upload result reaches the caller.
    BackupManager.getInstance()
        .upload(context, backupDataStatus) {}
}
