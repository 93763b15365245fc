package analytics

import android.content.Context
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/**
 * The web screen's analytics calls: each sends one event (a name and a value) through
 * [ActivityNavigator]. The screen picks the call by the user's flag; the event is the same kind.
 */
object Analytics {
    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun logFlaggedEvent(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun logUnflaggedEvent(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun logDialogEvent(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)
}
