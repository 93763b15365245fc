/*
 * Routes event calls to ActivityNavigator.logEventValue and property calls to
 * ActivityNavigator.setUserProperty, passing every argument through unchanged. Java callers reach
 * each member statically.
 */
package tracking

import android.content.Context
import android.view.View
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import views.ViewBindings as ViewLookup

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object Tracker {
    /**
     * Shared mutable state that callers set and read directly; it starts empty.
     */
    @JvmField
    var currentScene: String = ""

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun setUserProperty(context: Context?, name: String?, value: String?) = ActivityNavigator.setUserProperty(context, name, value)

    /**
     * Same call as setUserProperty: despite its name it records a user property, not an event.
     */
    @JvmStatic
    fun logProperty(context: Context?, name: String?, value: String?) = ActivityNavigator.setUserProperty(context, name, value)

    @JvmStatic
    fun logShowEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    /**
     * T is inferred from the caller's target type, so the call site needs no cast.
     */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, view: View?): T? = ViewLookup.findChildViewById(id, view)
}
