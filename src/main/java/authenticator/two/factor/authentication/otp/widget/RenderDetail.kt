/*
 * Draws the detail view of one entry on a widget and records it as the widget's current state. The
 * entry is loaded on the IO dispatcher. If it is gone, the stored selection and the cached record
 * are dropped and the widget falls back to the list. Otherwise the views get the entry's label,
 * account, code, a countdown for the code period, click intents and a lock overlay, and are pushed
 * to the AppWidgetManager. The entry's secret is then cached so copyCurrentCode can skip the
 * lookup.
 */
package authenticator.two.factor.authentication.otp.widget

import android.provider.Settings
import android.view.View
import android.widget.RemoteViews

import app.util.LogText

import authenticator.two.factor.authentication.otp.R
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences

import strings.StringDecoder as m_2

import widgetcache.CachedWidget
import widgetcache.WidgetCache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AuthWidgetHelper.renderDetail(detailKey: String) {
    val entry = withContext(Dispatchers.IO) { findEntry(detailKey) }
    if (entry == null) {
        val builder = StringBuilder()
        builder.append(m_2.e("", ""))
        LogText.v(builder, widgetId, "", "")
        AppLogger.log(builder.append(detailKey).append(m_2.e("", "")).toString())
        // Clearing the preference and the cache here keeps copyCurrentCode from acting on a key
        // whose entry no longer exists.
        BackupPreferences.getInstance().remove(this@renderDetail.context, m_2.e("", "") + widgetId)
        WidgetCache.remove(widgetId)
        setState(AuthWidgetState.LIST)
        renderList()
        return
    }
    val pkg = this@renderDetail.context.packageName
    val v = RemoteViews(pkg, R.layout.widget_detail)
    v.setTextViewText(R.id.widget_detail_title, localizedContext().getString(R.string.official_strings_token))
    v.setTextViewText(R.id.widget_detail_message, localizedContext().getString(R.string.official_strings_msg))
    v.setTextViewText(R.id.widget_detail_copy, localizedContext().getString(R.string.activity_edit_copy_label))
    v.setTextViewText(R.id.widget_detail_issuer, labelFor(entry))
    // Uses a non-blank account name, then a non-blank issuer, and otherwise an empty string.
    v.setTextViewText(R.id.widget_detail_account, entry.accountName?.takeIf { it.isNotBlank() } ?: entry.issuer?.takeIf { it.isNotBlank() } ?: "")
    v.setTextViewText(R.id.widget_detail_code, formatCode(entry.code))
    // Seconds left in the current 30-second code period.
    val remaining = (30L - System.currentTimeMillis() / 1000 % 30L).toInt()
    v.setTextViewText(R.id.widget_detail_timer_value, remaining.toString())
    v.setProgressBar(R.id.widget_detail_timer_progress, 30, remaining, false)
    v.setOnClickPendingIntent(R.id.widget_detail_back, pendingIntent(8, m_2.e("", ""), null))
    v.setOnClickPendingIntent(R.id.widget_detail_page, pendingIntent(10, m_2.e("", ""), null))
    v.setOnClickPendingIntent(R.id.widget_detail_previous, broadcastIntent(4, m_2.e("", "")))
    v.setOnClickPendingIntent(R.id.widget_detail_next, broadcastIntent(5, m_2.e("", "")))
    // When both stored flags are set the lock is skipped; otherwise the global setting decides.
    val skipLock = app.util.FlagPrefs.get("", "", BackupPreferences.getInstance(), this@renderDetail.context, false) && app.util.FlagPrefs.get("", "", BackupPreferences.getInstance(), this@renderDetail.context, false)
    // When nothing is stored, the default 0 makes the widget count as locked.
    val isLocked = if (skipLock) false else Settings.Global.getInt(this@renderDetail.context.contentResolver, m_2.e("", ""), 0) == 0
    // Converts 14 dp and 18 dp to pixels, so at density 2.0 they become 28 px and 36 px.
    val pad = (14 * context.resources.displayMetrics.density).toInt()
    val bottomPad = (18 * context.resources.displayMetrics.density).toInt()
    v.setViewPadding(R.id.widget_detail_actions, pad, 0, pad, bottomPad)
    if (isLocked) {
        v.setViewVisibility(R.id.widget_detail_lock, View.VISIBLE)
        v.setOnClickPendingIntent(R.id.widget_detail_lock, pendingIntent(6, m_2.e("", ""), null))
    } else {
        v.setViewVisibility(R.id.widget_detail_lock, View.GONE)
    }
    dispatchers.updateLockState(context, widgetId, isLocked)
    appWidgetManager.updateAppWidget(widgetId, v)
    setState(AuthWidgetState.DETAIL)
    val secret = entry.secret
    if (!secret.isNullOrBlank()) {
        // The record's key comes from widgetKey(), and copyCurrentCode uses the record only when
        // that key equals the stored detail key.
        WidgetCache.put(context, widgetId, CachedWidget(entry.widgetKey(), secret, labelFor(entry), entry.accountName?.takeIf { it.isNotBlank() } ?: entry.issuer?.takeIf { it.isNotBlank() } ?: ""))
    } else {
        AppLogger.log(m_2.e("", "") + widgetId + m_2.e("", ""))
        WidgetCache.remove(widgetId)
    }
}
