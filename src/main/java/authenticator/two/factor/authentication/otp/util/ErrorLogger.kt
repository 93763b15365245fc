package authenticator.two.factor.authentication.otp.util

import app.util.AppLogger

/** Error lines of the importers and the server calls: a failure's stack trace, or a message, into the app's log. */
object ErrorLogger {
    @JvmStatic
    fun log(error: Any?) {
        if (error is Throwable) AppLogger.logException(error) else AppLogger.logError(error?.toString())
    }
}
