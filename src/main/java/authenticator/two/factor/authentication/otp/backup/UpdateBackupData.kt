/*
 * Counts the stored accounts and passwords in the app database, logs both counts, and passes them
 * to BackupScheduler.schedule.
 */
package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import app.util.LogText
import app.util.AppLogger
import strings.StringDecoder as m_2
import database.AppDatabase

internal fun updateBackupData(context: Context) {
    // Any Exception from the queries, the logging or the scheduling is caught and handed to
    // LogText.r, so it does not propagate to the caller.
    try {
        // Each count is the size of the full list returned by getAll(false), and the database is
        // fetched separately for each DAO.
        val authCount = AppDatabase.getDatabase(context).accountDao().getAll(false).size
        val passCount = AppDatabase.getDatabase(context).passwordDao().getAll(false).size
        AppLogger.log(
            "${
                m_2.e("", "")
            }$authCount${m_2.e("", "")}$passCount",
        )
        // Scheduling is reached only when both queries and the log call have finished without
        // throwing.
        BackupScheduler.schedule(context, authCount, passCount)
    } catch (e: Exception) {
        LogText.r("", "", StringBuilder(), e)
    }
}
