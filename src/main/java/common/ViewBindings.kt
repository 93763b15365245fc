package common

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object ViewBindings {
    /** The last step value the add screens recorded. */
    @JvmField
    var lastValue: String = ""

    @JvmStatic
    fun showDialog(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun showMessage(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logEvent(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    @JvmStatic
    fun sendEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)
}
