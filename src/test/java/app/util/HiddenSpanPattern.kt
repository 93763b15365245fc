package app.util

import java.util.regex.Pattern
import org.junit.rules.ExternalResource
import sun.misc.Unsafe

/**
 * The pattern of the marks in the app's texts (SpanUtils.PATTERN) is a hidden string; as "" it has
 * no group, so every marked text throws "No group 1" and the screens that show one stop there
 * (README). Tests of the jobs behind those texts start behind it: as a rule, this hands the pattern
 * a group before each test and puts the hidden one back after it.
 */
class HiddenSpanPattern : ExternalResource() {
    private val field = SpanUtils::class.java.getDeclaredField("PATTERN")
    private val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
    private val hidden: Pattern = SpanUtils.PATTERN

    private fun set(pattern: Pattern) = unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), pattern)

    override fun before() = set(Pattern.compile("\\[(.+?)]"))

    override fun after() = set(hidden)
}
