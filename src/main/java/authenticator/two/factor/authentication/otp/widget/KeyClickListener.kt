package authenticator.two.factor.authentication.otp.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import widgetcache.WidgetCache

/** Keeps the widgets' cached codes in step with the widgets that are on the home screen. */
object KeyClickListener {

    private fun widgetIds(context: Context): IntArray =
        AppWidgetManager.getInstance(context)?.getAppWidgetIds(ComponentName(context, AuthWidgetProvider::class.java)) ?: IntArray(0)

    fun hasActiveWidgets(context: Context): Boolean = widgetIds(context).isNotEmpty()

    /** Drops the cached codes of widgets that were removed. */
    fun sync(context: Context) {
        val present = widgetIds(context).toSet()
        AuthWidgetHelper.lastRefresh.keys.filter { it !in present }.forEach {
            AuthWidgetHelper.lastRefresh.remove(it)
            WidgetCache.remove(it)
        }
    }
}
