/*
 * Restores one deleted password entry by rewriting its state in the database, then reports the
 * outcome to the owning fragment. The update runs on Dispatchers.IO and counts as a success only
 * when exactly one row changes. After a success, the code marks the data as changed, emits a
 * RESTORE event, increments the stored restore count and may start a backup. Every path, including
 * a thrown exception, ends in onRestoreResult, which receives true only on the success path.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import database.AppDatabase
import model.PasswordEntry
import dao.PasswordDao
import emitter.PasswordEmitter
import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable.OperationType
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.backup.BackupManager
import strings.StringDecoder
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在后台把已删除条目恢复为未删除态,并把结果交给所属 fragment */
class BaseDeletedFragmentRestorePwdCore(
    /** 引用所属的 BaseDeletedFragment */
    private val fragment: BaseDeletedFragment<*>,
    /** 待恢复的条目 */
    private val passwordEntry: PasswordEntry
) {
    suspend fun invokeSuspend() {
        try {
            // All database work stays on the IO dispatcher. The block's value says whether the
            // update touched exactly one row.
            val success = withContext(Dispatchers.IO) {
                val appDatabase = AppDatabase.getInstance(fragment.getRecentlyDeleteActivity()).passwordDao() as PasswordDao
                val now = System.currentTimeMillis()
                val entry = passwordEntry
                // The passed-in entry object itself is changed before conversion, so it carries
                // the new state even when the update fails.
                entry.state = StringDecoder.decode("", "")
                val values = appDatabase.toContentValues(entry, true)
                val updated = appDatabase.getDatabase().update(
                    StringDecoder.decode("", ""),
                    values,
                    StringDecoder.decode("", ""),
                    arrayOf(entry.issuer, entry.account)
                )
                // Only a single-row match reloads every entry and pushes the result through
                // notifyChanged. Zero or several changed rows count as a failure.
                if (updated == 1) {
                    AppLogger.log(StringDecoder.decode("", "") + entry.name)
                    appDatabase.notifyChanged(appDatabase.queryAll())
                } else {
                    AppLogger.log(StringDecoder.decode("", "") + entry.name)
                }
                // Logs how many milliseconds the database step took.
                val elapsed = System.currentTimeMillis() - now
                Logger.log(StringBuilder().append("").append(elapsed).append(""), "", "")
                updated == 1
            }
            if (success) {
                AppLogger.log(StringDecoder.decode("", "") + success + StringDecoder.decode("", "") + passwordEntry)
                ActivityUtils.markDataChanged(fragment.getRecentlyDeleteActivity())
                PasswordEmitter.emit(OperationType.RESTORE, passwordEntry)
                // The stored count is read and written back one higher; for example, a stored 4
                // becomes 5, and 5 is also reported.
                val total = ActivityUtils.getRestoreCount(fragment.getRecentlyDeleteActivity())
                ActivityUtils.setRestoreCount(fragment.getRecentlyDeleteActivity(), total + 1)
                authenticator.two.factor.authentication.otp.util.ActivityNavigator.reportRestoreCount(fragment.getRecentlyDeleteActivity(), total + 1)
                // A backup starts only when an account is present and backups are allowed. The
                // backup source is set before startBackup is called.
                if (AccountProvider.currentAccount() != null && AccountProvider.canBackup(fragment.getRecentlyDeleteActivity())) {
                    BackupManager.source = StringDecoder.decode("", "")
                    BackupManager.startBackup(fragment.getRecentlyDeleteActivity(), null)
                }
                fragment.onRestoreResult(true)
            } else {
                fragment.onRestoreResult(false)
            }
        } catch (e: Exception) {
            AppLogger.log("" + e.message)
            fragment.onRestoreResult(false)
        }
    }
}
