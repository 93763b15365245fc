package authenticator.two.factor.authentication.otp.backup

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import signin.GoogleSignInHelper

/**
 * State of a Google sign-in started for backup or for a team: what the screen was doing when it
 * started the sign-in, the value it waits to use afterwards, the backup key, and the message left
 * for the backup screen.
 */
object BackupState2 {
    private const val TAG = "BackupState2"

    /** What the screen was doing when it started the sign-in. */
    var pendingState = ""

    /** The value to use once the sign-in is done. */
    var pendingValue = ""

    /** The key of the backup being restored. */
    var backupKey = ""

    /** The message left for the backup screen after a failed sign-in. */
    private var message: String? = null

    fun setMessage(text: String) {
        message = text
        Log.i(TAG, "sign-in message: $text")
    }

    /**
     * Opens the Google sign-in screen through the activity's launcher; the launcher's own result
     * callback handles the answer, [callback] is the screen's follow-up (kept by the caller).
     */
    fun launch(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>, callback: Any?) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        try {
            launcher.launch(GoogleSignInHelper(activity, options).signInIntent)
        } catch (e: RuntimeException) {
            Log.w(TAG, "Cannot open the sign-in screen: " + e.message)
        }
    }
}
