/*
 * Draws the selectable list of entries on a widget. After a 400 ms pause it binds the list to
 * AuthWidgetListService and sets a broadcast template to AuthWidgetProvider for item clicks, along
 * with the header buttons. It then pushes the views, asks the list to reload and records the LIST
 * state.
 */
package authenticator.two.factor.authentication.otp.widget

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.widget.list.AuthWidgetListService

import strings.StringDecoder as m_2

import app.util.LogText

import kotlinx.coroutines.delay
import authenticator.two.factor.authentication.otp.widget.AuthWidgetHelper.Companion.jobs
import authenticator.two.factor.authentication.otp.widget.AuthWidgetHelper.Companion.lastRefresh

internal suspend fun AuthWidgetHelper.renderList() {
    delay(400)
    jobs.remove(widgetId)
    jobs.remove(widgetId)?.cancel(null)
    val ids = BackupPreferences.getInstance().readStringSet(context, m_2.e("", "")) ?: emptySet()
    // getOrPut keeps the first timestamp stored for this widget, so later calls reuse it while the
    // map still holds it.
    val refreshToken = lastRefresh.getOrPut(widgetId) { System.currentTimeMillis() }
    val v = RemoteViews(context.packageName, R.layout.widget_selection_list)
    v.setTextViewText(R.id.widget_list_title, localizedContext().getString(R.string.official_strings_token))
    v.setTextViewText(R.id.widget_empty_message, localizedContext().getString(R.string.official_strings_msg))
    val i = Intent(context, AuthWidgetListService::class.java).apply {
        putExtra(m_2.e("", ""), widgetId)
        // Intents are compared by their data, not their extras, so a Uri unique to the widget and
        // token keeps one widget's list adapter from being shared with another.
        data = Uri.fromParts(m_2.e("", ""), "$widgetId-$refreshToken", null)
    }
    v.setRemoteAdapter(R.id.token_widget_list, i)

    val templateIntent = Intent(context, AuthWidgetProvider::class.java).apply {
        action = m_2.e("", "")
        component = ComponentName(context, AuthWidgetProvider::class.java)
    }
    v.setPendingIntentTemplate(
        R.id.token_widget_list, PendingIntent.getBroadcast(
            context, widgetId * 20 + 2, templateIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    )
    v.setOnClickPendingIntent(R.id.widget_list_back, pendingIntent(7, m_2.e("", ""), null))
    v.setOnClickPendingIntent(R.id.widget_list_page, pendingIntent(9, m_2.e("", ""), null))
    v.setOnClickPendingIntent(R.id.widget_list_add, pendingIntent(3, m_2.e("", ""), m_2.e("", "")))
    appWidgetManager.updateAppWidget(widgetId, v)
    // Without this notification the list factory can keep showing the rows it loaded earlier.
    appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.token_widget_list)
    val builder = StringBuilder()
    LogText.r("", "", builder, widgetId)
    LogText.u(builder.append(m_2.e("", "")).append(ids.size).append(m_2.e("", "")).append(refreshToken), "", "")
    setState(AuthWidgetState.LIST)
}
