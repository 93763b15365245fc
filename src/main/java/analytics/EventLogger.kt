package analytics

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object EventLogger {
    /** Whether error events are sent: -1 until read from the settings, then 1 (yes) or 0. */
    @JvmField
    var enabledState = -1

    /** The placement the next full-screen ad is shown from (set before the ad step runs). */
    @JvmField
    var adSource: String? = null

    /** An analytics key: letters, digits and underscores, at most 40 long. */
    @JvmStatic
    fun normalizeKey(key: String?): String = (key ?: "").replace(Regex("[^A-Za-z0-9_]"), "_").take(40)

    @JvmStatic
    fun sendEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logEvent(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    @JvmStatic
    fun sendCustomEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logDetailEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun log(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    @JvmStatic
    fun logClickEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logCopyEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)
}
