/*
 * Handles app widget broadcasts by updating stored per-widget values and redrawing widgets.
 * onReceive calls KeyClickListener.sync and then dispatches on the intent action. One action
 * refreshes every widget. Another sets a widget to the LIST state. A third copies the current code
 * in the background. A fourth opens an activity and stores an account id with the DETAIL state.
 * Values live in BackupPreferences under keys made of a string plus the widget id. onDeleted
 * removes those keys and the WidgetRegistry entry. onDeleted and onDisabled use goAsync, so their
 * work can finish after the callback returns.
 */
package authenticator.two.factor.authentication.otp.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences

import strings.StringDecoder as m_2


import refresh.WidgetRefresher
import widgetcache.WidgetCache as WidgetRegistry

class AuthWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Runs once, when the class is first initialized, before any callback on it.
         */
        init {
            m_2.e("", "")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class first routes standard widget actions to onUpdate, onDeleted, onDisabled
        // and onEnabled, so those run before the sync and the dispatch below.
        super.onReceive(context, intent)

        KeyClickListener.sync(context)

        when (intent.action) {
            m_2.e("", "") -> {
                AppLogger.log(m_2.e("", ""))
                AuthWidgetUpdater.refreshAll(context)
            }

            m_2.e("", "") -> {
                val pos = intent.getIntExtra(m_2.e("", ""), 0)
                AppLogger.log(m_2.e("", "") + pos)
                // 0 is the getIntExtra default, so an intent without the id extra changes nothing
                // here.
                if (pos != 0) {
                    AppLogger.log(m_2.e("", "") + pos + m_2.e("", ""))
                    BackupPreferences.setValue(context, m_2.e("", "") + pos, AuthWidgetState.LIST.name)
                    AuthWidgetUpdater.updateWidget(context, pos)
                }
            }

            m_2.e("", "") -> {
                val pos = intent.getIntExtra(m_2.e("", ""), 0)
                AppLogger.log(m_2.e("", "") + pos)
                if (pos != 0) {
                    // If getInstance gives null, onReceive returns before goAsync is called, so no
                    // pending result is opened.
                    val manager = AppWidgetManager.getInstance(context) ?: run {
                        AppLogger.log(m_2.e("", "") + pos + m_2.e("", ""))
                        return
                    }
                    val helper = AuthWidgetHelper(context, pos, manager)
                    // goAsync keeps the broadcast alive while copyCurrentCode runs through
                    // runInBackground, which receives the pending result.
                    AuthWidgetHelper.runInBackground(goAsync()) { helper.copyCurrentCode() }
                }
            }

            m_2.e("", "") -> {
                val extraPos = intent.getIntExtra(m_2.e("", ""), 0)
                val accountId = intent.getStringExtra(m_2.e("", ""))
                AppLogger.log(m_2.e("", "") + extraPos + m_2.e("", "") + accountId)

                // Both a non-zero widget id and a non-empty account id are needed; otherwise only
                // a log line is written.
                if (extraPos != 0 && !accountId.isNullOrEmpty()) {
                    ActivityNavigator.navigate(context, m_2.e("", ""), null)

                    AppLogger.log(m_2.e("", "") + extraPos + m_2.e("", "") + accountId + m_2.e("", ""))
                    // Both the account id and the DETAIL state are stored before updateWidget
                    // runs.
                    BackupPreferences.setValue(context, m_2.e("", "") + extraPos, accountId)
                    BackupPreferences.setValue(context, m_2.e("", "") + extraPos, AuthWidgetState.DETAIL.name)

                    AuthWidgetUpdater.updateWidget(context, extraPos)
                    WidgetRefresher.refresh(context)
                } else {
                    AppLogger.log(m_2.e("", ""))
                }
            }

            else -> AppLogger.log(m_2.e("", "") + intent.action)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        AppLogger.log(m_2.e("", "") + appWidgetIds.toList())

        for (widgetId in appWidgetIds) {
            // A null result means nothing is stored yet under this widget's key.
            val accountDb = BackupPreferences.getValue(context, m_2.e("", "") + widgetId, null)

            if (accountDb == null) {
                // The flag's key has no widget id, so it is one value shared by all widgets rather
                // than one per widget.
                ActivityNavigator.navigate(context, m_2.e("", ""), null)
                BackupPreferences.setValue(context, m_2.e("", ""), true)
            }
        }

        // Every id is redrawn after the loop, including ids that had no stored value.
        AuthWidgetUpdater.updateWidgets(context, appWidgetIds)
        WidgetRefresher.refresh(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        AppLogger.log(m_2.e("", "") + appWidgetIds.toList())

        val pendingResult = goAsync()
        AuthWidgetHelper.runInBackground(pendingResult) {
            // Each deleted id loses two preference entries and its WidgetRegistry entry, all on
            // the background path.
            for (widgetId in appWidgetIds) {
                AppLogger.log(m_2.e("", "") + widgetId)
                BackupPreferences.remove(context, m_2.e("", "") + widgetId)
                BackupPreferences.remove(context, m_2.e("", "") + widgetId)
                WidgetRegistry.remove(widgetId)
            }

            // This check runs after the removals, so updates stop only when KeyClickListener finds
            // no widget left.
            if (!KeyClickListener.hasActiveWidgets(context)) {
                AppLogger.log(m_2.e("", ""))
                AuthWidgetUpdater.stopUpdates(context)
            }
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        AppLogger.log(m_2.e("", ""))

        val pendingResult = goAsync()
        // stopUpdates runs under the pending result from goAsync, off the callback that delivered
        // the broadcast.
        AuthWidgetHelper.runInBackground(pendingResult) {
            AuthWidgetUpdater.stopUpdates(context)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AppLogger.log(m_2.e("", ""))
    }
}
