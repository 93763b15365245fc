package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.Prefs
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit

/**
 * The automatic cloud sync: once the user has synced, a daily job (WorkManager, on a network)
 * syncs again; it is dropped when there is nothing stored. The time of each user's last sync is
 * kept under [lastSyncKeyPrefix] + the user's id.
 */
object BackupScheduler {
    private const val TAG = "BackupScheduler"
    private const val WORK_NAME = "cloud_backup_sync"

    const val lastSyncKeyPrefix = "last_cloud_sync_"

    /** Keeps the daily sync scheduled. */
    @JvmStatic
    fun schedule(context: Context) {
        val request = PeriodicWorkRequest.Builder(SyncWorker::class.java, 1, TimeUnit.DAYS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        try {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        } catch (e: IllegalStateException) {
            Log.w(TAG, "WorkManager not ready: daily sync not scheduled", e)
        }
    }

    /** After the stored data changed: the daily sync while there is data and a signed-in user, none otherwise. */
    @JvmStatic
    fun schedule(context: Context, authCount: Int, passwordCount: Int) {
        if (authCount + passwordCount > 0 && FirebaseAuth.getInstance().f != null) {
            schedule(context)
            return
        }
        try {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        } catch (e: IllegalStateException) {
            Log.w(TAG, "WorkManager not ready", e)
        }
    }

    /** When the signed-in user last synced (0: never, or nobody signed in). */
    @JvmStatic
    fun lastTime(context: Context): Long {
        val uid = FirebaseAuth.getInstance().f?.uid ?: return 0L
        return Prefs.getPrefs(context.applicationContext ?: context).getLong(lastSyncKeyPrefix + uid, 0L)
    }

    /** The daily job: one sync. */
    class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            BackupManager.source = WORK_NAME
            BackupManager.startSync(applicationContext, null)
            return Result.success()
        }
    }
}
