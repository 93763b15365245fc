/*
 * Starts a backup upload for the given status from an IO-dispatcher coroutine, through the
 * BackupManager singleton.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import callbacks.IntCallback

suspend fun uploadPasswordData(context: Context, backupDataStatus: BackupDataStatus): Unit = withContext(Dispatchers.IO) {
    // The IntCallback is built here, so no upload result reaches the caller.
    BackupManager.getInstance().upload(context, backupDataStatus, IntCallback(14))
}
