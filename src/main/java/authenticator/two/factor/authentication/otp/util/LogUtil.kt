package authenticator.two.factor.authentication.otp.util

import android.util.Log

/** The local backup's log (logcat, one tag). */
object LogUtil {
    private const val TAG = "LocalBackup"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }
}
