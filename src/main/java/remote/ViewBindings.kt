package remote

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/**
 * Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator].
 * The app makes its one [instance] at start.
 */
class ViewBindings {
    companion object {
        @JvmField
        @Volatile
        var instance: ViewBindings? = null

        /** The placement an open ad is shown from. */
        @JvmField
        var adSource: String? = null

        /** The value sent with a reward ad's click event. */
        @JvmField
        var extra: String? = null

        @JvmStatic
        fun logEvent(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

        @JvmStatic
        fun logAdEvent(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

        @JvmStatic
        fun logOpenAdEvent(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

        @JvmStatic
        fun logEventWithExtra(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)
    }
}
