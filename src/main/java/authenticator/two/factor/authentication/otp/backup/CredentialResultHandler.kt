package authenticator.two.factor.authentication.otp.backup

import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

/**
 * Reads Credential Manager's answer to a Google sign-in request: a Google id token goes to
 * onSuccess; any other credential, or one that can't be parsed, to onFailed with -2.
 */
internal object CredentialResultHandler {
    fun handleCredentialResponse(
        result: GetCredentialResponse,
        onSuccess: (String) -> Unit,
        onFailed: (Int, String?) -> Unit
    ) {
        val credential = result.credential
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                onSuccess(GoogleIdTokenCredential.createFrom(credential.data).idToken)
            } catch (e: GoogleIdTokenParsingException) {
                onFailed(-2, e.message)
            }
        } else {
            onFailed(-2, "Unexpected credential type: " + credential.type)
        }
    }
}
