package bindings

import android.content.Context
import android.view.View
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import views.ViewBindings as ViewLookup

/** Analytics calls under this name: each sends one event (a name and a value) through [ActivityNavigator]. */
object ViewBindings {
    private val sentOnce = HashSet<String>()

    /** The route the user took into the guide (set by the first-use dialog before it opens it). */
    @JvmField
    var pendingRoute: String = ""

    /** The home banner's placement name, set when a home banner has loaded. */
    @JvmField
    var bannerId: String? = null

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, name: String?, value: Any?, extra: Any? = null) =
        ActivityNavigator.navigate(context, name, value?.toString(), extra?.toString())

    @JvmStatic
    fun logEventOnce(context: Context?, name: String?, value: Any?) {
        if (sentOnce.add(name ?: "")) ActivityNavigator.logEventValue(context, name, value)
    }

    @JvmStatic
    fun <T : View> findChildView(id: Int, view: View?): T? = ViewLookup.findChildViewById(id, view)
}
