package authenticator.two.factor.authentication.otp.util

import android.util.Log

/**
 * The newer screens' log (logcat, one tag). The decompiled files name its levels differently:
 * log/debug are debug lines, info/logInfo/track/logEvent/logAction information, warn warnings,
 * error/logError errors.
 */
object AppLogger {
    private const val TAG = "Authenticator"

    @JvmStatic
    fun log(message: Any?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: Any?) = log(message)

    @JvmStatic
    fun info(message: Any?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun logInfo(message: Any?) = info(message)

    @JvmStatic
    fun track(message: Any?) = info(message)

    @JvmStatic
    fun logEvent(message: Any?) = info(message)

    @JvmStatic
    fun logAction(message: Any?) = info(message)

    @JvmStatic
    fun warn(message: Any?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: Any?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: Any?) = error(message)
}
