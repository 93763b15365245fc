package analytics

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/** Analytics calls of the new-user home under this name: each sends one event (or sets one user property) through [ActivityNavigator]. */
object AnalyticsHelper {
    @JvmStatic
    fun trackEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logScreenEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun setUserProperty(context: Context?, name: String?, value: String?) = ActivityNavigator.setUserProperty(context, name, value)
}
