package authenticator.two.factor.authentication.otp.backup.local

import android.util.Log
import app.model.OtpAuthAccount
import authenticator.two.factor.authentication.otp.MyApp
import entity.AuthEntry
import model.PasswordEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The local encrypted backup: after the user's data changes, a new backup zip is written in the
 * background (at most one at a time, at most once a minute); a backup zip is parsed back on
 * restore.
 */
object LocalBackupHelper {
    private const val TAG = "LocalBackupHelper"
    private const val MIN_INTERVAL_MS = 60_000L
    private const val BACKUP_DIR = "local_backup"

    /** Set while a backup runs. */
    @JvmField
    val running = AtomicBoolean(false)

    /** When the last backup started (0 after a failed one, so the next change retries). */
    @Volatile
    @JvmStatic
    var lastBackupTime = 0L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The folder that holds the backup zip, or null when the app has no context yet. */
    @JvmStatic
    fun getBackupDir(): File? {
        val context = MyApp.instance ?: return null
        val dir = File(context.filesDir, BACKUP_DIR)
        if (!dir.exists() && !dir.mkdirs()) return null
        return dir
    }

    /** The first file named [name] under [dir], searching its subfolders too. */
    @JvmStatic
    fun findFile(dir: File, name: String): File? =
        dir.walkTopDown().firstOrNull { it.isFile && it.name == name }

    /** The user's data changed ([source] says where): writes a new backup in the background. */
    @JvmStatic
    fun requestBackup(source: String) {
        val context = MyApp.instance ?: return
        val now = System.currentTimeMillis()
        if (!running.compareAndSet(false, true)) {
            Log.d(TAG, "backup already running, skipped: $source")
            return
        }
        if (now - lastBackupTime < MIN_INTERVAL_MS) {
            running.set(false)
            Log.d(TAG, "backup done recently, skipped: $source")
            return
        }
        lastBackupTime = now
        scope.launch { triggerAutoBackup(context.applicationContext, source) }
    }

    /** Same as [requestBackup] (the import screens' name). */
    @JvmStatic
    fun notifyChanged(source: String) = requestBackup(source)

    /** Same as [requestBackup] (the autofill save screen's name). */
    @JvmStatic
    fun clearBackup(source: String) = requestBackup(source)

    /** Same as [requestBackup] (the import guide's name). */
    @JvmStatic
    fun backup(source: String) = requestBackup(source)

    /** Lists parsed from a backup zip: the 2FA entries, the vault's passwords, the start flow's accounts. */
    class RestoreData(val accounts: List<AuthEntry>, val passwords: List<PasswordEntry>, val otps: List<OtpAuthAccount>)

    /** Why a backup zip could not be read. */
    class RestoreError(val message: String)

    sealed class BackupResult {
        class Success(val accountCount: Int, val passwordCount: Int, val otpCount: Int, val filePath: String) : BackupResult()
        class Error(val message: String) : BackupResult()
    }

    interface BackupCallback {
        fun onBackupSuccess(accountCount: Int, passwordCount: Int, otpCount: Int, filePath: String)
        fun onBackupFailure(message: String)
    }
}
