package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.binding.ActivityMainBinding
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.util.AccountProvider

/**
 * The main screen's answers to its live states ([kind]): 0 the paid state (a paying user sees no
 * holiday offer), 1 a team notice (the Discover tab's dot), 2 the backup state (the backup dot),
 * 3 a sync request (sync now when someone is signed in).
 */
class MainStateObserver(val activity: MainActivity, val kind: Int) {

    fun onChanged(value: Any?) {
        if (activity.isFinishing || activity.isDestroyed) return
        val binding = activity.binding as ActivityMainBinding
        when (kind) {
            0 -> if (value == true) binding.christmasDialogView.visibility = View.GONE
            1 -> if (value == true) binding.tabLayout.setRedDotVisibility(View.VISIBLE)
            2 -> activity.updateBackupRedDot()
            3 -> if (value == true && AccountProvider.isSignedIn(activity)) {
                BackupManager.startSync(activity, null)
            }
        }
    }
}
