package common

import android.content.Context
import android.util.Log
import android.view.View
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import views.ViewBindings

/**
 * The view lookup, the event log (with where the scan or paywall was opened from), an empty test
 * and the error reply of the Flutter channels, under one name, as the add screens call them.
 */
object CommonUtils {

    @JvmField
    var sourceKey: String = ""

    @JvmField
    var pageKey: String = ""

    /** Where the next ad is shown; shared with [ActivityNavigator.adPlacement]. */
    @JvmStatic
    var adPlacement: String
        get() = ActivityNavigator.adPlacement
        set(value) {
            ActivityNavigator.adPlacement = value
        }

    /** The inline view lookup, see [ViewBindings]. */
    @JvmStatic
    fun findChildViewById(id: Int, view: View?): View? = ViewBindings.findChildViewById(id, view)

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    /** The reply a Flutter channel sends for a failed call: class name, message, stack. */
    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> =
        listOf(exception.javaClass.simpleName, exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))

    @JvmStatic
    fun logEvent(context: Context?, name: String?, value: String?) = ActivityNavigator.logEvent(context, name, value)

    @JvmStatic
    fun logOldUserEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun logNewUserEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun logCameraEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun logStorageEvent(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun startScan(context: Context?, name: String?, value: String?) = logEvent(context, name, value)

    @JvmStatic
    fun startScanAlt(context: Context?, name: String?, value: String?) = logEvent(context, name, value)
}
