/*
 * Uses an empty ClearCredentialStateRequest and catches only ClearCredentialException, so any
 * other exception reaches the caller.
 */
package authenticator.two.factor.authentication.otp.backup

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.ClearCredentialException

/** Clears Credential Manager's sign-in state on sign-out; a failure is only logged. */
internal class SignOutCredentialClearTask(private val credentialManager: CredentialManager) {
    suspend fun run() {
        try {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        } catch (e: ClearCredentialException) {
            // The coroutine resumes normally, so the caller cannot tell this from success.
            android.util.Log.w("SignOut", "Clearing the credential state failed: " + e.message)
        }
    }
}
