/*
 * All eight methods pass their arguments unchanged to ActivityNavigator.logEventValue. They differ
 * only in the name the caller uses, not in what gets sent.
 */
package analytics

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object EventTracker {
    /**
     * Choosing this method over any of the others here changes nothing in the event sent.
     */
    @JvmStatic
    fun track(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logNewUserEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logAddEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logSubscriptionEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logManualAddEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logSettingEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logAccountEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    /**
     * Sends null as the value, so the event carries only its name.
     */
    @JvmStatic
    fun logSubscriptionClick(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)
}
