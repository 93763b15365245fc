/*
 * Waits 300 ms, then either shows the signed-in state or hides progress, depending on whether
 * AccountProvider returns an account. It does nothing if the fragment is detached.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import authenticator.two.factor.authentication.otp.util.AccountProvider
import kotlinx.coroutines.delay

suspend fun BackupFragment.refreshAccountState() {
    delay(300)

    if (isAdded) {
        val currentAccount = AccountProvider.getAccount()

        if (currentAccount == null) {
            // User is not signed in
            setProgressVisible(false)
        } else {
            // User is signed in
            showSignedInState()
        }
    }
}
