/*
 * Uploads a backup directory for the given status on the IO dispatcher, through the BackupManager
 * singleton, with the caller's Boolean callback wrapped in BooleanCallbackAdapter.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import adapter.BooleanCallbackAdapter

suspend fun uploadPasswordDir(context: Context, backupDataStatus: BackupDataStatus, callback: (Boolean) -> Unit): Unit = withContext(Dispatchers.IO) {
    // The directory argument is fixed here, not taken from the caller.
    BackupManager.getInstance().uploadDir(context, "", backupDataStatus, BooleanCallbackAdapter(callback))
}
