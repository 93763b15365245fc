package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.state.UpgradeDownloadedState

/**
 * The "update downloaded" notification: tapping it opens the app, which then offers to install.
 * It is taken away again when the update failed.
 */
object NotificationUtil {
    private const val CHANNEL_ID = "app_update"
    private const val NOTIFICATION_ID = 1001

    @JvmStatic
    fun showUpdateNotification(context: Context, title: String?, text: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, title ?: "", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
        if (launch != null) {
            builder.setContentIntent(
                PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        try {
            manager.notify(NOTIFICATION_ID, builder.build())
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /** The debug screen's way to show the same notification. */
    @JvmStatic
    fun showUpdateDialog(context: Context, title: String?, text: String?) = showUpdateNotification(context, title, text)

    /** Takes the notification away unless a downloaded update still waits. */
    @JvmStatic
    fun updateVersionBadgeIfNeed(context: Context?) {
        if (context == null || UpgradeDownloadedState.downloaded.value == true) return
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
