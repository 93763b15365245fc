/*
 * Uploads a directory through the BackupManager singleton and reports the manager's Boolean result
 * to the caller's callback.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupManager

internal fun uploadAuthDirInner(
    context: Context,
    backupDataStatus: BackupDataStatus,
    callback: (Boolean) -> Unit,
) {
    BackupManager.getInstance().uploadDir(context, "", backupDataStatus) {
        // Both branches forward the flag as it is: a true result calls callback(true) and a false
        // result calls callback(false).
        if (it) {
            callback(true)
        } else {
            callback(false)
        }
    }
}
