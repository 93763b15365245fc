package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.util.Log
import strings.StringDecoder

/**
 * Small pieces of the app's log-message and animation building that the shrinker pulled out of
 * the screens into one shared class.
 * Each `(text, key)` pair is a hidden string for [StringDecoder].
 */
object LogText {
    private const val TAG = "LogText"

    /** Appends the hidden text and the error's message to [builder] and logs it as an error. */
    @JvmStatic
    fun r(text: String, key: String, builder: StringBuilder, error: Throwable) {
        builder.append(StringDecoder.decode(text, key))
        builder.append(error.message)
        Log.e(TAG, builder.toString(), error)
    }

    /** A new message builder that starts with the kind of [error]. */
    @JvmStatic
    fun k(error: Throwable): StringBuilder = StringBuilder(error.javaClass.simpleName).append(": ")

    /** Appends the hidden text and [flag] to [builder] and logs the message. */
    @JvmStatic
    fun u(text: String, key: String, builder: StringBuilder, flag: Boolean) {
        builder.append(StringDecoder.decode(text, key))
        builder.append(flag)
        Log.d(TAG, builder.toString())
    }

    /** Appends the hidden text and [flag] to [builder]. */
    @JvmStatic
    fun C(text: String, key: String, builder: StringBuilder, flag: Boolean) {
        builder.append(StringDecoder.decode(text, key))
        builder.append(flag)
    }

    /** Appends [value] and then the hidden text to [builder]. */
    @JvmStatic
    fun v(builder: StringBuilder, value: Any?, text: String, key: String) {
        builder.append(value)
        builder.append(StringDecoder.decode(text, key))
    }

    /** The hidden text, for a property setter of [receiver] whose parameter is [paramName]. */
    @JvmStatic
    fun g(text: String, key: String, receiver: Any?, paramName: String): String {
        requireNotNull(receiver) { paramName }
        return StringDecoder.decode(text, key)
    }

    /** Appends the hidden text and [value] to [builder]. */
    @JvmStatic
    fun s(text: String, key: String, builder: StringBuilder, value: Any?) {
        builder.append(StringDecoder.decode(text, key))
        builder.append(value)
    }

    /** The message: the hidden text followed by [value], built in [builder]. */
    @JvmStatic
    fun h(text: String, key: String, builder: StringBuilder, value: Any?): String {
        builder.append(StringDecoder.decode(text, key))
        builder.append(value)
        return builder.toString()
    }

    /** Appends the hidden text and [value] (a list, say) to [builder]. */
    @JvmStatic
    fun t(text: String, key: String, builder: StringBuilder, value: Any?) = s(text, key, builder, value)

    /** Appends the hidden text and [value] to [builder] and logs the message. */
    @JvmStatic
    fun p(text: String, key: String, builder: StringBuilder, value: Any?) {
        s(text, key, builder, value)
        Log.d(TAG, builder.toString())
    }

    /** Appends the hidden text and [flag] to [builder] and logs the message. */
    @JvmStatic
    fun t(text: String, key: String, builder: StringBuilder, flag: Boolean) = u(text, key, builder, flag)

    /** Appends the hidden text to the message in [builder] and logs it. */
    @JvmStatic
    fun u(builder: StringBuilder, text: String, key: String) {
        builder.append(StringDecoder.decode(text, key))
        Log.d(TAG, builder.toString())
    }

    /** Appends the hidden text and [value] to [builder]. */
    @JvmStatic
    fun r(text: String, key: String, builder: StringBuilder, value: Any?) = s(text, key, builder, value)

    /** Appends [value] to the message in [builder] and logs it. */
    @JvmStatic
    fun z(builder: StringBuilder, value: Any?) {
        builder.append(value)
        Log.d(TAG, builder.toString())
    }

    /** Gives [animator] its [duration] and returns a new set to play it in. */
    @JvmStatic
    fun c(animator: Animator, duration: Long): AnimatorSet {
        animator.duration = duration
        return AnimatorSet()
    }
}
