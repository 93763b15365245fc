package authenticator.two.factor.authentication.otp.widget

import android.content.Context
import app.util.Prefs
import strings.StringDecoder

/**
 * Whether a widget action may go straight to a code: only when no app-lock PIN is set (the PIN
 * is kept under the same hidden key the lock settings read); else the app must be unlocked first.
 */
object PinUnlockGuard {
    @JvmStatic
    fun isAllowed(context: Context): Boolean =
        Prefs.getString(context, StringDecoder.decode("", ""), null).isNullOrEmpty()
}
