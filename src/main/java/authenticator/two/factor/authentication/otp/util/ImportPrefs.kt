package authenticator.two.factor.authentication.otp.util

import android.content.Context

/** The pay-retain view's analytics: events through [ActivityNavigator], and where the paywall was opened from. */
object ImportPrefs {
    @JvmStatic
    val entrySource: String
        get() = ActivityNavigator.lastSource

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun trackEvent(context: Context?, name: String?) = ActivityNavigator.logEvent(context, name, null)
}
