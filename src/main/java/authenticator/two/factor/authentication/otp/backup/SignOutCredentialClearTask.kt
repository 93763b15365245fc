package authenticator.two.factor.authentication.otp.backup

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager

internal class SignOutCredentialClearTask(
    private val credentialManager: CredentialManager
) {
    suspend fun run() {
        val request = ClearCredentialStateRequest()
        credentialManager.clearCredentialState(request)
    }
}
