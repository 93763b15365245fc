package helper

import android.app.Activity
import android.content.Context
import android.view.View
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import views.ViewBindings

/**
 * The view lookup, the event log and the stored feature flag under one name, as the splash and
 * paywall screens call them: the lookup is [ViewBindings], the events go to [ActivityNavigator].
 */
object AppHelper {

    /** The inline view lookup, see [ViewBindings]. */
    @JvmStatic
    fun findChildViewById(id: Int, view: View?): View? = ViewBindings.findChildViewById(id, view)

    @JvmStatic
    fun isFlagSet(context: Context?): Boolean = ThemeUtils.isFlagSet(context)

    @JvmStatic
    fun containsId(context: Context?): Boolean = ThemeUtils.isFlagSet(context)

    @JvmStatic
    fun logScreenView(context: Context?, name: String?) = ActivityNavigator.logScreen(context, name, "")

    @JvmStatic
    fun showDialog(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    /** The splash screen was shown: one screen-view event. */
    @JvmStatic
    fun onSplashCreated(activity: Activity) = ActivityNavigator.logScreen(activity, activity.javaClass.simpleName, "")

    /** The app runs after an upgrade: one event with where it came from. */
    @JvmStatic
    fun handleUpgrade(context: Context?, source: String?) = ActivityNavigator.logEvent(context, "app_upgrade", source)
}
