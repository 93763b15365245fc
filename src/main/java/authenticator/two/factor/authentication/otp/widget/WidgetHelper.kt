package authenticator.two.factor.authentication.otp.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build

/**
 * Puts the app's code widget on the home screen from the widget guide: the launcher is asked to
 * pin it (Android 8 and later, when the launcher supports it).
 */
object WidgetHelper {
    /** The widgets the guide can ask for, or null when the launcher can't pin widgets. */
    @JvmStatic
    fun getRequestedWidgets(context: Context): List<ComponentName>? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        val manager = AppWidgetManager.getInstance(context) ?: return null
        if (!manager.isRequestPinAppWidgetSupported) return null
        return listOf(ComponentName(context, AuthWidgetProvider::class.java))
    }

    /** Asks the launcher to pin each widget of [types]; null when asked, else why it could not. */
    @JvmStatic
    fun pinWidgets(activity: Activity, types: Set<String>): String? {
        for (type in types) {
            val error = pinWidget(activity, type)
            if (error != null) return error
        }
        return null
    }

    /** Asks the launcher to pin the widget [type] (a provider class name); null when asked. */
    @JvmStatic
    fun pinWidget(activity: Activity, type: String): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return "pinning needs Android 8"
        val manager = AppWidgetManager.getInstance(activity) ?: return "no widget manager"
        if (!manager.isRequestPinAppWidgetSupported) return "the launcher can't pin widgets"
        return try {
            if (manager.requestPinAppWidget(ComponentName(activity.packageName, type), null, null)) null
            else "the launcher refused"
        } catch (e: IllegalStateException) {
            e.message ?: "not in the foreground"
        }
    }
}
