/*
 * Runs the backup download on the IO dispatcher, suspending the calling coroutine until
 * downloadAuthDataInner returns, so it can be called from any coroutine context.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadAuthDataCoroutine(
    context: Context,
    backupDataStatus: BackupDataStatus,
) {
    withContext(Dispatchers.IO) { downloadAuthDataInner(context, backupDataStatus) }
}
