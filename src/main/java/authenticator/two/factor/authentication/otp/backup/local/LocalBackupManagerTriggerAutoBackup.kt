/*
 * Runs performBackup on the IO dispatcher for the given source and only logs the outcome; nothing
 * is returned to the caller.
 */
package authenticator.two.factor.authentication.otp.backup.local

import android.content.Context
import authenticator.two.factor.authentication.otp.util.LogUtil
import strings.StringDecoder as m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a backup for [source] and logs the result.
 * Clears LocalBackupHelper.running when done.
 */
internal suspend fun triggerAutoBackup(context: Context, source: String) {
    try {
        val result = withContext(Dispatchers.IO) {
            performBackup(context, source)
        }
        when (result) {
            is LocalBackupHelper.BackupResult.Success -> {
                LogUtil.d(
                    m_2.e("", "") + result.filePath +
                    m_2.e("", "") + result.accountCount +
                    m_2.e("", "") + result.passwordCount +
                    m_2.e("", "") + result.otpCount +
                    m_2.e("", "") + source
                )
            }
            is LocalBackupHelper.BackupResult.Error -> {
                LogUtil.e(m_2.e("", "") + result.message + m_2.e("", "") + source)
                // The shared last-backup time is reset to 0L only for a reported error; a thrown
                // exception leaves it unchanged.
                LocalBackupHelper.lastBackupTime = 0L
            }
        }
    } catch (e: Exception) {
        LogUtil.e(m_2.e("", "") + e.message)
    } finally {
        // Because this is in finally, the shared running flag is cleared after a success, a
        // reported error or a thrown exception.
        LocalBackupHelper.running.set(false)
    }
}
