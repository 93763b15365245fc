package views

import android.content.Context
import android.view.View
import authenticator.two.factor.authentication.otp.util.ActivityNavigator

/**
 * The view lookup and the event log under one name, as some screens call them: the lookup is
 * [ViewBindings], the events go to [ActivityNavigator].
 */
object ViewHelper {

    /** The inline view lookup, see [ViewBindings]. */
    @JvmStatic
    fun findChildViewById(id: Int, view: View?): View? = ViewBindings.findChildViewById(id, view)

    @JvmStatic
    fun logActivityEvent(context: Context?, name: String?) = ActivityNavigator.logEvent(context, name, null)
}
