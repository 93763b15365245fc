package authenticator.two.factor.authentication.otp.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import refresh.WidgetRefresher

/** Redraws the home-screen widgets (one, some or all) and stops their code timer. */
object AuthWidgetUpdater {

    /** Whether each widget was last drawn behind the app lock. */
    private val locked = mutableMapOf<Int, Boolean>()

    fun updateWidget(context: Context, widgetId: Int) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        AuthWidgetHelper(context.applicationContext, widgetId, manager).render()
    }

    fun updateWidgets(context: Context, widgetIds: IntArray) {
        widgetIds.forEach { updateWidget(context, it) }
    }

    fun refreshAll(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        updateWidgets(context, manager.getAppWidgetIds(ComponentName(context, AuthWidgetProvider::class.java)))
    }

    /** The codes changed in the app: every widget shows them again. */
    fun update(context: Context) = refreshAll(context)

    fun stopUpdates(context: Context) {
        WidgetRefresher.cancel(context)
        AuthWidgetHelper.jobs.values.forEach { it.cancel() }
        AuthWidgetHelper.jobs.clear()
    }

    fun updateLockState(context: Context, widgetId: Int, isLocked: Boolean) {
        locked[widgetId] = isLocked
    }
}
