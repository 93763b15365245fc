package authenticator.two.factor.authentication.otp.backup.local

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.util.LogUtil
import database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Restores a local backup zip that the user picked (or opened with the app): the zip is parsed
 * ([parseBackupFile]) and the entries, passwords and accounts that the device lacks are added to
 * the database; [onImported] runs on the main thread once rows were added (the lists reload).
 */
class LocalBackupImporter(val activity: FragmentActivity, private val onImported: Runnable) {

    /** How many rows the last restore added (-1 while none ended, or after a failed one). */
    @Volatile
    var lastImported = -1
        private set

    fun importUri(uri: Uri) {
        activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val parsed = parseBackupFile(uri, activity.applicationContext)
                    if (parsed is LocalBackupHelper.RestoreData) store(parsed) else parsed
                } catch (e: Exception) {
                    LogUtil.e("restore failed: " + e.message)
                    LocalBackupHelper.RestoreError(e.message ?: "")
                }
            }
            if (result is Int) {
                lastImported = result
                LogUtil.d("restored rows: $result")
                onImported.run()
            } else {
                lastImported = -1
                val message = (result as? LocalBackupHelper.RestoreError)?.message ?: ""
                if (message.isNotEmpty()) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** Adds the rows the device lacks; how many it added. */
    private fun store(data: LocalBackupHelper.RestoreData): Int {
        val db = AppDatabase.getInstance(activity.applicationContext)
        var added = 0
        val entries = db.accountDao().getAccounts(true)
        for (entry in data.accounts) {
            if (entry !in entries) {
                entry.id = 0
                if (db.accountDao().insert(entry)) added++
            }
        }
        val passwords = db.passwordDao().getPasswords(true)
        for (password in data.passwords) {
            if (password !in passwords) {
                password.id = 0
                if (db.passwordDao().insert(password)) added++
            }
        }
        val otps = db.otpDao().getOtps(true)
        for (otp in data.otps) {
            if (otps.none { it.isSameAs(otp, false) }) {
                otp.id = 0
                db.otpDao().update(otp)
                added++
            }
        }
        return added
    }
}
