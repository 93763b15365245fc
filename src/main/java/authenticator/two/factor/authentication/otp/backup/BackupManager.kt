package authenticator.two.factor.authentication.otp.backup

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import authenticator.two.factor.authentication.otp.util.BackupDataStatus
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The newer screens' cloud sync of the signed-in user's data: the 2FA entries, the vault's
 * passwords and the categories are each downloaded, merged into the device's database, written
 * and uploaded again (see [authenticator.two.factor.authentication.otp.util.BackupManager]).
 * One sync runs at a time; its state is live data that the home screen and tab bar observe.
 */
object BackupManager {
    private const val TAG = "BackupManager"

    /** The state of the last sync (start, success, failure). */
    @JvmField
    val backupState = MutableLiveData<BackupState>()

    /** The join-team screen's name for [backupState]. */
    val syncState: MutableLiveData<BackupState> get() = backupState

    /** The sync-done handler's name for [backupState]. */
    val state: MutableLiveData<BackupState> get() = backupState

    /** A paywall was passed for sync: the home screen starts one when it sees true. */
    @JvmField
    val syncRequested = MutableLiveData<Boolean>()

    /** The team paywall's name for [syncRequested]. */
    val syncRequest: MutableLiveData<Boolean> get() = syncRequested

    /** The home screen's name for [syncRequested]. */
    val syncEvent: MutableLiveData<Boolean> get() = syncRequested

    /** An unlock screen opened the home screen (after an autofill save): it goes on there. */
    @JvmField
    val onAutofillSavedNavigateToMain = MutableLiveData<Boolean>()

    /** The PIN unlock screen's name for [onAutofillSavedNavigateToMain]. */
    val unlockEvent: MutableLiveData<Boolean> get() = onAutofillSavedNavigateToMain

    /** Where the next sync was asked for (logged with it). */
    @JvmStatic
    var source = ""

    /** The import guide's name for [source]. */
    var syncReason: String
        get() = source
        set(value) { source = value }

    /** The password import's name for [source]. */
    var triggerTag: String
        get() = source
        set(value) { source = value }

    /** The join-team screen's name for [source]. */
    var backupKey: String
        get() = source
        set(value) { source = value }

    /** Told how the running sync ended. */
    @JvmStatic
    var callback: SyncCallback? = null

    /** What the sync log lines end with: the source of the sync. */
    val logPrefix: String get() = " [$source]"

    private val running = AtomicBoolean(false)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** How a sync ended; [onComplete] is a success. */
    fun interface SyncCallback {
        fun onResult(success: Boolean, message: String?)

        fun onComplete() = onResult(true, null)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    /**
     * Starts a sync of the signed-in user's data in the background; without a signed-in user, or
     * while one runs, [callback] hears at once that none was started.
     */
    @JvmStatic
    fun startSync(context: Context, callback: SyncCallback?) {
        if (FirebaseAuth.getInstance().f == null) {
            log("not signed in: no sync$logPrefix")
            callback?.onResult(false, "not signed in")
            return
        }
        if (!running.compareAndSet(false, true)) {
            log("a sync runs already$logPrefix")
            callback?.onResult(false, "running")
            return
        }
        this.callback = callback
        backupState.postValue(BackupState.SYNC_START)
        log("sync started$logPrefix")
        val app = context.applicationContext ?: context
        scope.launch { sync(app) }
    }

    /** The category and password screens' name for [startSync]. */
    @JvmStatic
    fun backup(context: Context, callback: SyncCallback?) = startSync(context, callback)

    /** The recycle bin's name for [startSync]. */
    @JvmStatic
    fun startBackup(context: Context, callback: SyncCallback?) = startSync(context, callback)

    /** The join-team screen's name for [startSync]. */
    @JvmStatic
    fun start(context: Context, callback: SyncCallback?) = startSync(context, callback)

    private suspend fun sync(context: Context) {
        var ok = true
        try {
            val auth = BackupDataStatus(BackupDataStatus.AUTH)
            downloadAuthDataCoroutine(context, auth)
            mergeAuthDataAndRefreshCoroutine(context, auth) { refresh(auth) }
            uploadAuthDataCoroutine(context, auth)
            uploadAuthDirCoroutine(context, auth) { ok = ok && it }

            val passwords = BackupDataStatus(BackupDataStatus.PASSWORD)
            downloadPasswordData(context, passwords)
            mergePasswordDataAndRefresh(context, passwords) { refresh(passwords) }
            uploadPasswordData(context, passwords)
            uploadPasswordDir(context, passwords) { ok = ok && it }

            val categories = BackupDataStatus(BackupDataStatus.CATEGORY)
            CategoryBackupHelper.downloadCategoryData(context, categories)
            CategoryBackupHelper.mergeCategoryDataAndRefresh(context, categories) { refresh(categories) }
            CategoryBackupHelper.uploadCategoryData(context, categories)
            CategoryBackupHelper.uploadCategoryDir(context, categories) { ok = ok && it }
            log("sync: $auth $passwords $categories")
        } catch (e: Exception) {
            Log.w(TAG, "sync failed", e)
            ok = false
        }
        try {
            if (ok) {
                BackupStateObserverSync.run()
            } else {
                backupState.postValue(BackupState.SYNC_FAILED)
                log("sync failed$logPrefix")
                callback?.onResult(false, "failed")
            }
        } finally {
            callback = null
            running.set(false)
        }
    }

    /** Rows came from the cloud: the lists that show them reload. */
    private fun refresh(status: BackupDataStatus) {
        if (status.merged > 0) {
            events.DataChangeBus.events.onNext(status)
        }
    }
}
