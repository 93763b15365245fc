package app.util

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.state.UpgradeDownloadedState
import app.state.UpgradeState

/**
 * The in-app update's notices: the "update downloaded" notification (tapping it opens the app,
 * where the install is offered), taken away again once no update waits; and the update dialog.
 */
object NotificationUtil {
    private const val CHANNEL_ID = "app_update"
    private const val NOTIFICATION_ID = 0x7570

    @JvmStatic
    fun showUpdateNotification(context: Context, title: String, text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT)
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
            // No permission to post notifications: the home screen still shows the update.
            UpgradeDownloadedState.downloaded.postValue(true)
        }
    }

    /** Takes the update notification away when no update is available or waiting any more. */
    @JvmStatic
    fun updateVersionBadgeIfNeed(context: Context?) {
        context ?: return
        if (UpgradeState.updateAvailable.value != true && UpgradeDownloadedState.downloaded.value != true) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        }
    }

    @JvmStatic
    fun showUpdateDialog(activity: Activity, title: String, text: String) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
