package app.util

import java.util.regex.Pattern
import sun.misc.Unsafe

/**
 * The pattern of the marks in the app's texts (SpanUtils.PATTERN) is a hidden string; as "" it has
 * no group, so every marked text throws "No group 1" and the screens that show one stop there
 * (README). Tests of the jobs behind those texts start behind it: [give] hands the pattern a group,
 * [restore] puts the hidden one back.
 */
object HiddenSpanPattern {
    private val field = SpanUtils::class.java.getDeclaredField("PATTERN")
    private val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
    private val hidden: Pattern = SpanUtils.PATTERN

    private fun set(pattern: Pattern) = unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), pattern)

    fun give() = set(Pattern.compile("\\[(.+?)]"))

    fun restore() = set(hidden)
}
