/*
 * After a successful sync, picks the dialog to show from what is now stored locally. Any account
 * means success. With no accounts, passwords decide: some passwords mean success, and none means
 * the no-backup message.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.DialogUtils
import database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupFragment.onSyncSuccess() {
    // Accounts are read on the caller's dispatcher before switching to Main.
    val authEntries = AppDatabase.getInstance(hostActivity).accountDao().getAccounts(false)
    withContext(Dispatchers.Main) {
        // The fragment must still be added, visible and resumed, or no dialog appears.
        if (!isAdded || !isVisible || !isResumed) return@withContext

        if (authEntries.isEmpty()) {
            // The password read moves to IO, then back to Main. There the fragment state is
            // checked again because it may have changed during the read.
            withContext(Dispatchers.IO) {
                val passwordEntries = AppDatabase.getInstance(hostActivity).passwordDao().getPasswords(false)
                withContext(Dispatchers.Main) {
                    if (!isAdded || !isVisible || !isResumed) return@withContext
                    DialogUtils.showMessageDialog(
                        hostActivity,
                        if (passwordEntries.isEmpty()) hostActivity.getString(R.string.message_restore_no_backup) else hostActivity.getString(R.string.restore_success_msg),
                        com.facebook.appevents.m_2.e("", ""),
                        true
                    )
                }
            }
        } else {
            DialogUtils.showMessageDialog(
                hostActivity,
                hostActivity.getString(R.string.restore_success_msg),
                com.facebook.appevents.m_2.e("", ""),
                true
            )
        }
    }
}
