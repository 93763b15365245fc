package authenticator.two.factor.authentication.otp.backup

import androidx.lifecycle.MutableLiveData

/** States of a cloud sync; the companion holds the tab bar's backup and sync flags. */
enum class BackupState {
    SYNC_START,
    SYNC_SUCCESS,
    SYNC_FAILED,
    /** The restore failed but an earlier backup can be used again. */
    RESUME_FAILED_HAS_REUSE;

    companion object {
        /** Whether cloud backup is switched on (the tab bar shows it). */
        @JvmField
        val backupStatus = MutableLiveData<Boolean>()

        /** Whether a sync has been done (the tab bar shows it). */
        @JvmField
        val syncStatus = MutableLiveData<Boolean>()
    }
}
