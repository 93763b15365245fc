/*
 * Gives Java callers static analytics calls; four forward to ActivityNavigator.logEventValue, with
 * the page-view and action calls sending a null value. The views package's lookup is imported as
 * ViewLookup because this package has its own ViewBindings object, which would otherwise hide it.
 */
package tracking

import android.content.Context
import android.view.View
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import views.ViewBindings as ViewLookup

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object EventTracker {
    /**
     * Same call as logAction: only the name goes out.
     */
    @JvmStatic
    fun logPageView(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun logAction(context: Context?, name: String?) = ActivityNavigator.logEventValue(context, name, null)

    @JvmStatic
    fun logPurchase(context: Context?, name: String?, value: Any?) = ActivityNavigator.logEventValue(context, name, value)

    @JvmStatic
    fun findChildViewById(id: Int, view: View?): View? = ViewLookup.findChildViewById<View>(id, view)
}
