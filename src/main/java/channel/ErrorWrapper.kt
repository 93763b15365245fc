package channel

import android.util.Log

/** Turns an error into the reply list the Flutter side reads: class name, message, details. */
object ErrorWrapper {
    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> =
        listOf(
            exception.javaClass.simpleName,
            exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
        )
}
