package strings

import app.util.LogText

/** Appends a hidden text and a value to a log message being built (the shrinker's string helper). */
object TextAppender {
    @JvmStatic
    fun append(text: String, key: String, builder: StringBuilder, value: Any?) = LogText.s(text, key, builder, value)
}
