/*
 * Runs a backup download for the given status on the IO dispatcher, through the shared
 * BackupManager instance, with a FileHtmlParser listener built from the same context and status.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupManager
import authenticator.two.factor.authentication.otp.backup.BackupDownloadListener as FileHtmlParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller suspends until download returns, so this must be called from a coroutine.
 */
suspend fun downloadPasswordData(context: Context, backupDataStatus: BackupDataStatus): Unit = withContext(Dispatchers.IO) {
    BackupManager.getInstance().download(context, backupDataStatus, FileHtmlParser(context, backupDataStatus, 2))
}
