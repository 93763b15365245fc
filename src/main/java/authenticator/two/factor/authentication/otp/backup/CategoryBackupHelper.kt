/*
 * Runs category backup operations off the main thread. Each suspend function switches to the IO
 * dispatcher with withContext and hands the work to the BackupManager singleton, together with a
 * listener or callback adapter. No state is kept in this object; every call fetches the singleton
 * anew.
 */
package authenticator.two.factor.authentication.otp.backup

import adapter.BooleanCallbackAdapter
import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import callbacks.IntCallback as EmptyCallback
import kotlinx.coroutines.withContext
import listeners.UnitCallbackAdapter as UnitCallbackWrapper

object CategoryBackupHelper {
    suspend fun downloadCategoryData(context: Context, backupDataStatus: BackupDataStatus) {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            val backupManager = authenticator.two.factor.authentication.otp.util.BackupManager.getInstance()
            // The listener is built from the same context and status passed to downloadData, so
            // both sides see one status object.
            backupManager.downloadData(context, backupDataStatus, BackupDownloadListener(context, backupDataStatus, 1))
        }
    }

    suspend fun mergeCategoryDataAndRefresh(context: Context, backupDataStatus: BackupDataStatus, callback: () -> Unit) {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            // The callback is not called here; it reaches the manager only inside
            // UnitCallbackWrapper.
            authenticator.two.factor.authentication.otp.util.BackupManager.getInstance().mergeData(context, backupDataStatus, UnitCallbackWrapper(callback))
        }
    }

    suspend fun uploadCategoryData(context: Context, backupDataStatus: BackupDataStatus) {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            val backupManager = authenticator.two.factor.authentication.otp.util.BackupManager.getInstance()
            // No caller callback is accepted; a fresh EmptyCallback is passed on every upload.
            backupManager.uploadData(context, backupDataStatus, EmptyCallback())
        }
    }

    suspend fun uploadCategoryDir(context: Context, backupDataStatus: BackupDataStatus, callback: (Boolean) -> Unit) {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            val backupManager = authenticator.two.factor.authentication.otp.util.BackupManager.getInstance()
            // The Boolean callback goes through BooleanCallbackAdapter, and the string argument is
            // always empty from this entry point.
            backupManager.uploadDir(context, "", backupDataStatus, BooleanCallbackAdapter(callback, 16))
        }
    }
}
