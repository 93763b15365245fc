/*
 * Finishes a backup sync: it logs, publishes a success state to the backup fragment and the backup
 * manager, sets a boolean backup preference, schedules the next backup, stores a first sync time
 * for the signed-in user if none exists, and only then notifies the manager's callback.
 */
package authenticator.two.factor.authentication.otp.backup

import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.util.AccountProvider
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.ui.fragment.BackupFragment

internal object BackupStateObserverSync {
    fun run() {
        AppLogger.info(com.facebook.appevents.m_2.e("", ""))
        AppLogger.error(com.facebook.appevents.m_2.e("", ""))

        BackupFragment.stateLiveData.postValue(com.facebook.appevents.m_2.e("", ""))
        BackupManager.state.postValue(BackupState.SYNC_SUCCESS)
        BackupManager.log(com.facebook.appevents.m_2.e("", "") + BackupManager.logPrefix)

        BackupPreferences.get().putBoolean(MyApp.instance, com.facebook.appevents.m_2.e("", ""), true)

        BackupScheduler.schedule(MyApp.instance)

        // No sync time recorded yet: store the current time for the signed-in user
        if (BackupScheduler.lastTime(MyApp.instance) <= 0L) {
            // A missing user, a null uid or a blank uid skips the write, leaving the time
            // unrecorded until a later run.
            AccountProvider.currentUser()?.uid?.takeIf { it.isNotBlank() }?.let {
                    uid ->
                BackupPreferences.get()
                    .putLong(
                        MyApp.instance,
                        BackupScheduler.lastSyncKeyPrefix + uid,
                        System.currentTimeMillis()
                    )
            }
        }
        // Runs last, after state and preferences are written; with no callback set, nothing is
        // notified.
        BackupManager.callback?.onComplete()
    }
}
