package fg

import android.content.Context
import android.view.View
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import views.ViewBindings

/**
 * The view lookup and the event log under one name, as some screens call them: the lookup is
 * [ViewBindings], the events go to [ActivityNavigator].
 */
object ViewBindings {

    /** The inline view lookup, see [ViewBindings]. */
    @JvmStatic
    fun findChildViewById(id: Int, view: View?): View? = ViewBindings.findChildViewById(id, view)

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun trackEvent(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)
}
