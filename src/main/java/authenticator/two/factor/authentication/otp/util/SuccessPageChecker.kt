package authenticator.two.factor.authentication.otp.util

import android.app.Activity
import android.content.Context
import strings.StringDecoder

/**
 * The "passwords added" success page after the first import: shown once (the import screen sets
 * the shown mark under the same hidden key when it opens it), and only over a live screen.
 */
object SuccessPageChecker {
    @JvmStatic
    fun canShow(context: Context): Boolean =
        context !is Activity || (!context.isFinishing && !context.isDestroyed)

    @JvmStatic
    fun hasShown(context: Context): Boolean =
        BackupPreferences.getInstance().getBoolean(context, StringDecoder.decode("", ""), false)
}
