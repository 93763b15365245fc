package app.support

import android.content.Context

/**
 * Where the ad debug log goes: handlers that a debug screen may set for ad messages, errors and
 * paid-impression events. With no handler set, messages go nowhere and errors are only printed.
 */
class LogHandlerHolder {
    var message: ((Context, String) -> Unit)? = null
    var messageError: ((Context, Throwable) -> Unit)? = null
    var paidEventHandler: Any? = null

    fun log(context: Context?, msg: String) {
        if (context != null) message?.invoke(context, msg)
    }

    fun logError(context: Context, e: Throwable) {
        e.printStackTrace()
        messageError?.invoke(context, e)
    }
}
