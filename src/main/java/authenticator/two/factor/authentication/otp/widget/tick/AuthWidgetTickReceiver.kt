/*
 * Keeps placed widgets that show a code detail refreshed on a repeating tick. It checks the
 * broadcast action, looks up this provider's widget ids, and cancels the schedule through
 * WidgetRefresher when no widgets are placed or canTick returns false. Otherwise it redraws each
 * widget whose stored state is DETAIL and schedules the next tick, so each tick sets up the one
 * after it.
 */
package authenticator.two.factor.authentication.otp.widget.tick

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import app.util.AppLogger
import authenticator.two.factor.authentication.otp.widget.AuthWidgetProvider
import authenticator.two.factor.authentication.otp.widget.AuthWidgetState
import authenticator.two.factor.authentication.otp.widget.AuthWidgetUpdater

import strings.StringDecoder as m_2

import authenticator.two.factor.authentication.otp.widget.AuthWidgetHelper as WidgetHelper


import refresh.WidgetRefresher

class AuthWidgetTickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is logged with its name and ignored, and nothing is rescheduled.
        if (intent.action != m_2.e("", "")) {
            AppLogger.log(m_2.e("", "") + intent.action)
            return
        }

        val manager = AppWidgetManager.getInstance(context)
        val ids = manager?.getAppWidgetIds(ComponentName(context, AuthWidgetProvider::class.java))
        // A null manager or no placed widgets cancels the schedule so the ticks stop.
        if (ids == null || ids.isEmpty()) {
            AppLogger.log(m_2.e("", ""))
            WidgetRefresher.cancel(context)
            return
        }

        if (!WidgetRefresher.canTick(context)) {
            AppLogger.log(m_2.e("", ""))
            WidgetRefresher.cancel(context)
            return
        }
        // Only widgets currently showing a code detail need a refresh on each tick
        val detailIds =
            ids.filter { id ->
                WidgetHelper.getState(context, id) == AuthWidgetState.DETAIL
            }
        AppLogger.log(m_2.e("", "") + ids.toList() + m_2.e("", "") + detailIds + m_2.e("", ""))
        detailIds.forEach { id -> AuthWidgetUpdater.updateWidget(context, id) }
        // Rescheduling happens only here, after the updates; every early return ends the chain.
        WidgetRefresher.scheduleNext(context)
    }

    companion object {
        init {
            m_2.e("", "")
        }
    }
}
