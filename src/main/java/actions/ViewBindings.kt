package actions

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/**
 * Event-log calls of the new-user add and guide buttons, under the name those listeners use; the
 * events go to [ActivityNavigator]. [pendingTitle] and [pendingMessage] keep what the next event
 * reports.
 */
object ViewBindings {

    @JvmField
    var pendingTitle: String = ""

    @JvmField
    var pendingMessage: String = ""

    @JvmStatic
    fun openPage(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun composeEmail(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun composeEmailFallback(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)
}
