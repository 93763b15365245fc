/*
 * Runs a backup merge for the given status on the IO dispatcher, through the BackupManager
 * singleton, wrapping the caller's callback in a UnitCallbackAdapter.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import authenticator.two.factor.authentication.otp.util.BackupManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.UnitCallbackAdapter

suspend fun mergePasswordDataAndRefresh(context: Context, backupDataStatus: BackupDataStatus, callback: () -> Unit): Unit = withContext(Dispatchers.IO) {
    // The callback is never called here; merge receives it only inside the adapter.
    BackupManager.getInstance().merge(context, backupDataStatus, UnitCallbackAdapter(callback, 15))
}
