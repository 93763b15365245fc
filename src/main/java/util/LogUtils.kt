package util

import app.util.AppLogger

/** Log lines under this name go to the app's log. */
object LogUtils {
    @JvmStatic
    fun debug(message: String?) = AppLogger.logInfo(message)

    @JvmStatic
    fun info(message: String?) = AppLogger.logInfo(message)

    @JvmStatic
    fun error(error: Throwable?) = AppLogger.logException(error)

    /** A log line whose text the decoder held. */
    @JvmStatic
    fun trace() = AppLogger.logInfo("")

    @JvmStatic
    fun d(message: String?) = AppLogger.logInfo(message)
}
