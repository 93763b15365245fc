package authenticator.two.factor.authentication.otp.backup.local

import android.content.Context
import strings.StringDecoder as m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending entry point for debug / manual backup.
 *
 * Runs the backup and reports its [LocalBackupHelper.BackupResult] to the supplied [callback].
 */
internal suspend fun performDebugBackup(appContext: Context, callback: LocalBackupHelper.BackupCallback) {
    try {
        val result = withContext(Dispatchers.IO) { performBackup(appContext, "") }
        when (result) {
            is LocalBackupHelper.BackupResult.Success -> callback.onBackupSuccess(
                result.accountCount, result.passwordCount, result.otpCount, result.filePath
            )
            is LocalBackupHelper.BackupResult.Error -> callback.onBackupFailure(result.message)
        }
    } catch (e: Exception) {
        callback.onBackupFailure(m_2.e("", "") + e.message)
    }
}
