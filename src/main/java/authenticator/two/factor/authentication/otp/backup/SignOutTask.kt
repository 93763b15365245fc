package authenticator.two.factor.authentication.otp.backup

import androidx.credentials.CredentialManager
import androidx.datastore.preferences.protobuf.z_2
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
            withContext(Dispatchers.IO) {
                SignOutCredentialClearTask(credentialManager).run()
            }
            AppLogger.log(m_2.e("", ""))
        } catch (e: Exception) {
            z_2.r("", "", StringBuilder(), e)
        }
    }
}
