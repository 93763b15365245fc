package authenticator.two.factor.authentication.otp.util

import android.content.Context

/** The app-lock and widget screens' analytics events: each sends one event through [ActivityNavigator]. */
object EventReporter {
    @JvmStatic
    fun reportLockEvent(context: Context?, name: String?, value: String?) =
        ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun reportWidgetEvent(context: Context?, name: String?, value: String?) =
        ActivityNavigator.logEvent(context, name, value)
}
