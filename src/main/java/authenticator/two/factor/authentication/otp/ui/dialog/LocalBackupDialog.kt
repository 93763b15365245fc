/*
 * Confirms, in a plain AlertDialog, either a local backup or a wipe of local data, then does that
 * work off the main thread. show builds the dialog and stores it in DialogHolder.dialog before
 * showing it. OK calls run, which switches to Dispatchers.IO for clearLocalData or performBackup.
 * Back on the main thread, run shows the backup's file path or error message as a toast.
 */
package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.backup.local.LocalBackupHelper
import authenticator.two.factor.authentication.otp.backup.local.performBackup
import database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "manage space" screen's confirmations: kind 0 writes a local backup zip of everything
 * stored now; kind 1 clears all local data (2FA entries, passwords, accounts, categories; the
 * local backup zips stay, so the data can be restored from them).
 */
class LocalBackupDialog {

    fun show(activity: Activity, iconRes: Int?, kind: Int) {
        // Only kind 1 means clearing; every other value, not just 0, gets the backup title here
        // and the backup in run.
        val title = if (kind == 1) R.string.manage_local_clean_data_title else R.string.manage_local_backup_title
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setPositiveButton(android.R.string.ok) { _, _ -> run(activity, kind) }
            .setNegativeButton(android.R.string.cancel, null)
        if (iconRes != null) builder.setIcon(iconRes)
        val dialog = builder.create()
        DialogHolder.dialog = dialog
        dialog.show()
    }

    private fun run(activity: Activity, kind: Int) {
        // An activity that is not a LifecycleOwner has no scope to launch in, so OK then does
        // nothing.
        val owner = activity as? LifecycleOwner ?: return
        val context = activity.applicationContext
        owner.lifecycleScope.launch {
            val message = withContext(Dispatchers.IO) {
                if (kind == 1) {
                    clearLocalData(context)
                    ""
                } else {
                    // Success yields the written file's path and Error yields its message, so both
                    // outcomes end in a toast.
                    when (val result = performBackup(context, "")) {
                        is LocalBackupHelper.BackupResult.Success -> result.filePath
                        is LocalBackupHelper.BackupResult.Error -> result.message
                    }
                }
            }
            // Clearing returns an empty message, so it shows no toast; a toast is also skipped
            // once the activity is finishing.
            if (message.isNotEmpty() && !activity.isFinishing) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /** Deletes every stored row of the app's database. */
    private fun clearLocalData(context: android.content.Context) {
        val db = AppDatabase.getInstance(context)
        db.accountDao().deleteAll()
        db.passwordDao().deleteAll()
        db.categoryDao().deleteAll()
        // This delete goes through the OTP DAO's database handle; a null where clause removes
        // every row of AccountDao.TABLE.
        db.otpDao().getDb().delete(dao.AccountDao.TABLE, null, null)
    }
}
