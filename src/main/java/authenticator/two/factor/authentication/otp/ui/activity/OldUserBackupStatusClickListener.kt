package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.util.DebouncedClickListener

/** The action of the home's backup status: after a failed backup, tries it again. */
class OldUserBackupStatusClickListener(private val activity: OldUserActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        if (activity.backupState == 2) {
            OldUserActivity.updateBackupState(activity, 1)
            OldUserActivity.runBackup(activity, false, true)
        }
    }
}
