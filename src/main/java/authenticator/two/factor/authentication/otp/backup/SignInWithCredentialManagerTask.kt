/*
 * Asks Credential Manager for a credential for one activity and request, and passes any response
 * to CredentialResultHandler together with the two callbacks. Each failure goes to onFailed with a
 * negative code. The catch order matters: the specific GetCredentialException subclasses must come
 * before it, and Exception must come last.
 */
package authenticator.two.factor.authentication.otp.backup

import android.text.TextUtils
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.ClearCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import app.util.LogText
import androidx.fragment.app.FragmentActivity
import app.util.AppLogger
import strings.StringDecoder as m_2

/**
 * onFailed codes: -1 for no credential, a matching cancellation or any other exception; -2 for
 * provider configuration or other GetCredentialException; -3 for other cancellations.
 */
internal class SignInWithCredentialManagerTask(
    private val credentialManager: CredentialManager,
    private val activity: FragmentActivity,
    private val request: GetCredentialRequest,
    private val onSuccess: (String) -> Unit,
    private val onFailed: (Int, String?) -> Unit
) {
    suspend fun run() {
        try {
            val result = credentialManager.getCredential(activity, request)
            CredentialResultHandler.handleCredentialResponse(result, onSuccess, onFailed)
        } catch (e1: ClearCredentialProviderConfigurationException) {
            AppLogger.log(m_2.e("", "") + e1.message)
            AppLogger.log(m_2.e("", ""))
            onFailed(-2, m_2.e("", "") + e1.message)
        } catch (e2: GetCredentialCancellationException) {
            AppLogger.log(m_2.e("", "") + e2.message)
            // TextUtils.equals accepts a null message. A matching cancellation is reported as -1,
            // and the return skips the -3 report.
            if (TextUtils.equals(e2.message, m_2.e("", ""))) {
                onFailed(-1, m_2.e("", "") + e2.message)
                return
            }
            onFailed(-3, m_2.e("", "") + e2.message)
        } catch (e3: NoCredentialException) {
            AppLogger.log(m_2.e("", "") + e3.message)
            onFailed(-1, m_2.e("", "") + e3.message)
        } catch (e4: GetCredentialException) {
            // errorMessage may be null, and then Kotlin concatenation adds the text "null".
            AppLogger.log(m_2.e("", "") + e4.message + m_2.e("", "") + e4.errorMessage)
            onFailed(-2, m_2.e("", "") + e4.message)
        } catch (e5: Exception) {
            LogText.r("", "", StringBuilder(), e5)
            // e5.message may be null, which the nullable String parameter allows.
            onFailed(-1, e5.message)
        }
    }
}
