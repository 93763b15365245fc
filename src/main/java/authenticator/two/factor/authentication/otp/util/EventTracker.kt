package authenticator.two.factor.authentication.otp.util

import android.content.Context

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object EventTracker {
    @JvmStatic
    fun track(context: Context?, name: String?, value: Any?, extra: Any?) =
        ActivityNavigator.navigate(context, name, value?.toString(), extra?.toString())
}
