package authenticator.two.factor.authentication.otp.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import database.AppDatabase
import entity.AuthEntry
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import strings.StringDecoder as m_2

/** The key a widget stores for a picked 2FA code. */
fun AuthEntry.widgetKey(): String = id.toString()

/**
 * Draws one home-screen widget ([widgetId]): the picked codes (`renderList`) or one code with its
 * timer (`renderDetail`), and copies the shown code (`copyCurrentCode`). The widget's state (empty,
 * list, detail) is kept in the preferences.
 */
class AuthWidgetHelper(val context: Context, val widgetId: Int, val appWidgetManager: AppWidgetManager) {

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /** Each widget's pending redraw. */
        val jobs = mutableMapOf<Int, Job>()

        /** When each widget's list was last handed to its list service. */
        val lastRefresh = mutableMapOf<Int, Long>()

        /** Runs [block] off the main thread and then finishes the broadcast. */
        fun runInBackground(pendingResult: BroadcastReceiver.PendingResult?, block: suspend () -> Unit) {
            scope.launch { authenticator.two.factor.authentication.otp.widget.runInBackground(pendingResult, block) }
        }

        fun getState(context: Context, widgetId: Int): AuthWidgetState {
            val name = BackupPreferences.getValue(context, m_2.e("", "") + widgetId, null) as String?
            return AuthWidgetState.values().firstOrNull { it.name == name } ?: AuthWidgetState.EMPTY
        }

        fun saveState(context: Context, widgetId: Int, state: AuthWidgetState) {
            BackupPreferences.setValue(context, m_2.e("", "") + widgetId, state.name)
        }
    }

    /** Where the widget records whether it was drawn locked. */
    val dispatchers = AuthWidgetUpdater

    /** Draws the widget as its state says. */
    fun render() {
        jobs[widgetId]?.cancel()
        jobs[widgetId] = scope.launch {
            val detailKey = BackupPreferences.getInstance().readString(context, m_2.e("", "") + widgetId, null)
            if (getState(context, widgetId) == AuthWidgetState.DETAIL && !detailKey.isNullOrEmpty()) {
                renderDetail(detailKey)
            } else {
                renderList()
            }
        }
    }

    fun setState(state: AuthWidgetState) = saveState(context, widgetId, state)

    /** The app's context in the current locale, for the widget's texts. */
    fun localizedContext(): Context =
        context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(Locale.getDefault()) })

    /** The stored code picked under [key], with its current code. */
    fun findEntry(key: String): AuthEntry? =
        AppDatabase.getInstance(context).accountDao().getAccounts(false).firstOrNull { it.widgetKey() == key }?.also {
            it.generateCode(context)
        }

    fun labelFor(entry: AuthEntry): String =
        entry.issuer?.takeIf { it.isNotBlank() } ?: entry.accountName?.takeIf { it.isNotBlank() } ?: ""

    /** The code split in two halves ("123 456"). */
    fun formatCode(code: String?): String {
        if (code.isNullOrEmpty()) return ""
        val half = code.length / 2
        return code.substring(0, half) + " " + code.substring(half)
    }

    /** Opens the app's widget bridge for [action] ([kind] keeps each button's intent apart). */
    fun pendingIntent(kind: Int, action: String, data: String?): PendingIntent {
        val intent = Intent(context, WidgetLaunchBridgeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(m_2.e("", ""), action)
            putExtra(m_2.e("", ""), widgetId)
            if (data != null) putExtra(m_2.e("", ""), data)
        }
        return PendingIntent.getActivity(
            context, widgetId * 20 + kind, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** Sends [action] for this widget to the widget provider. */
    fun broadcastIntent(kind: Int, action: String): PendingIntent {
        val intent = Intent(context, AuthWidgetProvider::class.java).apply {
            this.action = action
            putExtra(m_2.e("", ""), widgetId)
        }
        return PendingIntent.getBroadcast(
            context, widgetId * 20 + kind, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
