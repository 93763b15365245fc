package h

import app.util.LogText

/** Log-message pieces under the names IntroductionPageActivity uses (the same as [LogText]'s). */
object Logger {
    /** Appends the hidden text and [value] to [builder]. */
    @JvmStatic
    fun appendValue(text: String, key: String, builder: StringBuilder, value: Any?) = LogText.s(text, key, builder, value)

    /** Appends the hidden text to the message in [builder] and logs it. */
    @JvmStatic
    fun appendText(builder: StringBuilder, text: String, key: String) = LogText.u(builder, text, key)
}
