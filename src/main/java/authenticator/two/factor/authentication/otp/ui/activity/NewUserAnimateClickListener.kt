package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.util.BackupManager
import app.util.DebouncedClickListener

/** A tap on the new-user home's backup status: after a failed backup the account is checked and the backup tried again. */
class NewUserAnimateClickListener(private val activity: NewUserActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        if (activity.backupStatus == 2) {
            NewUserActivity.setBackupStatus(activity, 1)
            activity.isResumed = true
            BackupManager.getInstance().reauthenticate(activity, NewUserLoginCallback(activity))
        }
    }
}
