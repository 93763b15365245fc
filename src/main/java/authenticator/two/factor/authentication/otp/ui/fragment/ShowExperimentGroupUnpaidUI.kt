/*
 * Reads all account and password rows and writes their counts into two labels on the main thread.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.R
import database.AppDatabase
import entity.AuthEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupFragment.showExperimentGroupUnpaidUI() {
    val authList: List<AuthEntry?> = AppDatabase.getInstance(hostActivity).accountDao().getAccounts(false)
    val passwordList = AppDatabase.getInstance(hostActivity).passwordDao().getPasswords(false)

    withContext(Dispatchers.Main) {
        if (isAdded) {
            // The size goes into the format resource as a string, so three accounts put "3" in the
            // placeholder. The labels change only while the fragment is added.
            binding.faCodeCountText.text = String.format(getString(R.string.local_auth_count), authList.size.toString())
            binding.passwordCountText.text = String.format(getString(R.string.local_password_count), passwordList.size.toString())
        }
    }
}
