package callbacks

import android.util.Log
import authenticator.two.factor.authentication.otp.util.BackupManager

/** Told how many rows a sync step wrote for upload; only logs it (the upload step follows). */
class IntCallback @JvmOverloads constructor(private val kind: Int = 0) : BackupManager.UploadCallback {
    override fun onWritten(count: Int) {
        Log.d("CloudBackup", "written for upload: $count")
    }
}
