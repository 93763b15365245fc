/*
 * Keeps a widget's code redrawn once a second while a code is on show. refresh looks at every
 * widget of the provider and either schedules or cancels the tick alarm; scheduleNext sets a
 * single one-shot alarm that fires the tick receiver, so the timer lasts only while something
 * schedules the next tick. canTick reports whether the screen is interactive.
 */
package refresh

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.os.SystemClock
import authenticator.two.factor.authentication.otp.widget.AuthWidgetHelper
import authenticator.two.factor.authentication.otp.widget.AuthWidgetState
import authenticator.two.factor.authentication.otp.widget.KeyClickListener
import authenticator.two.factor.authentication.otp.widget.tick.AuthWidgetTickReceiver
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import authenticator.two.factor.authentication.otp.widget.AuthWidgetProvider
import strings.StringDecoder as m_2

/**
 * The widgets' code timer: while a widget shows one code and the screen is on, a tick each second
 * (AuthWidgetTickReceiver) redraws it.
 */
object WidgetRefresher {

    private const val TICK_MS = 1000L

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT gives the same pending intent on every call, which
     * is what lets cancel find the alarm scheduleNext set.
     */
    private fun tickIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
        context, 0,
        Intent(context, AuthWidgetTickReceiver::class.java).setAction(m_2.e("", "")),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    /** Starts the timer when a widget shows a code, stops it otherwise. */
    fun refresh(context: Context) {
        // No widget manager: return without starting or cancelling the alarm.
        val manager = AppWidgetManager.getInstance(context) ?: return
        val ids = manager.getAppWidgetIds(ComponentName(context, AuthWidgetProvider::class.java))
        if (KeyClickListener.hasActiveWidgets(context) && ids.any { AuthWidgetHelper.getState(context, it) == AuthWidgetState.DETAIL }) {
            scheduleNext(context)
        } else {
            cancel(context)
        }
    }

    /** Ticks only while the screen is on. */
    fun canTick(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    fun scheduleNext(context: Context) {
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // ELAPSED_REALTIME does not wake the device, so a tick due while it sleeps waits until it
        // wakes.
        alarms.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + TICK_MS, tickIntent(context))
    }

    fun cancel(context: Context) {
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarms.cancel(tickIntent(context))
    }
}
