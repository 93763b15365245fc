/*
 * Signs out by building a CredentialManager from the activity and clearing its state on
 * Dispatchers.IO. Any exception is logged, not rethrown.
 */
package authenticator.two.factor.authentication.otp.backup

import androidx.credentials.CredentialManager
import app.util.LogText
import androidx.fragment.app.FragmentActivity
import app.util.AppLogger
import strings.StringDecoder as m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SignOutTask(
    private val activity: FragmentActivity
) {
    suspend fun run() {
        try {
            val credentialManager = CredentialManager.create(activity)
            // withContext suspends until clearing returns.
            withContext(Dispatchers.IO) {
                SignOutCredentialClearTask(credentialManager).run()
            }
            // This also runs after a swallowed ClearCredentialException.
            AppLogger.log(m_2.e("", ""))
        } catch (e: Exception) {
            LogText.r("", "", StringBuilder(), e)
        }
    }
}
