package logging

import android.util.Log
import strings.StringDecoder

/**
 * The log-message builders the shrinker pulled out of the screens under this name. Each `(text, key)`
 * pair is a hidden string for [StringDecoder]; a builder gets the hidden text and then the value.
 * The `log`/`debug`/`...AndLog` forms also write the finished message to the debug log.
 */
object Logger {
    private const val TAG = "Logger"

    /** Timber-style outlet: `Logger.forest.log(message, args)`. */
    class Forest {
        fun log(message: String?, vararg args: Any?) {
            Log.d(TAG, if (args.isEmpty() || message == null) message.toString() else String.format(message, *args))
        }
    }

    @JvmField
    val forest = Forest()

    private fun append(text: String, key: String, builder: StringBuilder, value: Any?): StringBuilder =
        builder.append(StringDecoder.decode(text, key)).append(value)

    @JvmStatic
    fun log(text: String, key: String, builder: StringBuilder, value: Any?) {
        Log.d(TAG, append(text, key, builder, value).toString())
    }

    /** Ends [builder] with the hidden text and logs it. */
    @JvmStatic
    fun log(builder: StringBuilder, text: String, key: String) {
        Log.d(TAG, builder.append(StringDecoder.decode(text, key)).toString())
    }

    @JvmStatic
    fun debug(builder: StringBuilder, text: String, key: String) = log(builder, text, key)

    @JvmStatic
    fun appendStrings(builder: StringBuilder, text: String, key: String) = log(builder, text, key)

    @JvmStatic
    fun logValue(text: String, key: String, builder: StringBuilder, value: Any?) = log(text, key, builder, value)

    @JvmStatic
    fun logBuilder(text: String, key: String, builder: StringBuilder, value: Any?) = log(text, key, builder, value)

    @JvmStatic
    fun appendAndLog(text: String, key: String, builder: StringBuilder, value: Any?) = log(text, key, builder, value)

    @JvmStatic
    fun appendFlagAndLog(text: String, key: String, builder: StringBuilder, flag: Boolean) = log(text, key, builder, flag)

    @JvmStatic
    fun appendInt(text: String, key: String, builder: StringBuilder, value: Int) {
        append(text, key, builder, value)
    }

    @JvmStatic
    fun appendLabeledInt(text: String, key: String, builder: StringBuilder, value: Int) {
        append(text, key, builder, value)
    }
}
