/*
 * Checks local data before sign-in continues. With no accounts and no passwords it only hides the
 * sign-in progress. Otherwise it refreshes the backup UI on the main thread.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import database.AppDatabase
import entity.AuthEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupFragment.signIn() {
    val authList: List<AuthEntry?> = AppDatabase.getInstance(hostActivity).accountDao().getAccounts(false)
    // Passwords are read only when no accounts exist, because any account alone is enough to
    // refresh the UI.
    if (authList.isEmpty()) {
        val passwordList = AppDatabase.getInstance(hostActivity).passwordDao().getPasswords(false)
        if (passwordList.isEmpty()) {
            // No local auth codes and no passwords
            withContext(Dispatchers.Main) {
                // Every UI call is guarded by isAdded, since the fragment may have detached during
                // the database reads.
                if (isAdded) {
                    setSignInProgressVisible(false)
                }
            }
        } else {
            // when auth code is empty but password is not empty
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    refreshBackupUi()
                }
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            if (isAdded) {
                refreshBackupUi()
            }
        }
    }
}
