package logging

import app.util.LogText

/**
 * Log-message pieces: the hidden text of each piece is decoded and put together with the value
 * ([LogText] builds and writes the lines).
 */
object Logger {
    /** Appends the hidden text and [value] to [builder] and logs the message. */
    @JvmStatic
    fun appendAndLog(text: String, key: String, builder: StringBuilder, value: Any?) {
        LogText.s(text, key, builder, value)
        LogText.u(builder, "", "")
    }

    /** Appends the hidden text and [flag] to [builder] and logs the message. */
    @JvmStatic
    fun appendFlagAndLog(text: String, key: String, builder: StringBuilder, flag: Boolean) =
        LogText.t(text, key, builder, flag)
}
