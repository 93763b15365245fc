package format

import android.content.Context
import android.content.pm.ApplicationInfo
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import java.util.Collections

/**
 * The ad managers' questions: test mode (a debuggable build uses the test ad units) and whether
 * ads are off for this user (a subscriber sees none); and small list wrappers.
 */
object ObjectFormatter {

    @JvmStatic
    fun isTestMode(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun isAdsDisabled(context: Context?): Boolean = ThemeUtils.isSubscribed(context)

    @JvmStatic
    fun isAdFree(context: Context?): Boolean = isAdsDisabled(context)

    @JvmStatic
    fun isBlocked(context: Context?): Boolean = isAdsDisabled(context)

    @JvmStatic
    fun <T> wrapInList(value: T): List<T> = Collections.singletonList(value)

    @JvmStatic
    fun <T> asList(values: Array<T>): List<T> = values.asList()

    /** The argument list of a Flutter channel message with one argument. */
    @JvmStatic
    fun wrapArgument(value: Any?): List<Any?> = listOf(value)

    /** The argument list of a Flutter channel message with several arguments. */
    @JvmStatic
    fun wrapArguments(vararg values: Any?): List<Any?> = values.toList()
}
