/*
 * Moves the backup data merge onto the IO dispatcher and passes the caller's callback through
 * unchanged; the calling coroutine suspends until mergeAuthDataAndRefreshInner returns.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun mergeAuthDataAndRefreshCoroutine(
    context: Context,
    backupDataStatus: BackupDataStatus,
    callback: () -> Unit,
) {
    withContext(Dispatchers.IO) { mergeAuthDataAndRefreshInner(context, backupDataStatus, callback) }
}
