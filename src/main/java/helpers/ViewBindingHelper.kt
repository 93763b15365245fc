package helpers

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/**
 * The feedback screen's event log under this name: each call sends one event (a name and a value)
 * through [ActivityNavigator].
 */
object ViewBindingHelper {
    /** The feedback mail was handed to a mail app. */
    @JvmStatic
    fun sendMail(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    /** The camera permission answer, for a user who is sent to the settings. */
    @JvmStatic
    fun showSettings(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    /** The camera permission answer, for a user who is shown why it is needed. */
    @JvmStatic
    fun showRationale(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)
}
