/*
 * Moves the directory upload onto the IO dispatcher and passes the caller's Boolean callback
 * through unchanged; the caller suspends until uploadAuthDirInner returns.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadAuthDirCoroutine(
    context: Context,
    backupDataStatus: BackupDataStatus,
    callback: (Boolean) -> Unit,
) {
    withContext(Dispatchers.IO) { uploadAuthDirInner(context, backupDataStatus, callback) }
}
