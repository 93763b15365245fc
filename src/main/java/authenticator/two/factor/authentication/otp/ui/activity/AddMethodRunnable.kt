package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.util.BackupPreferences

/**
 * Delayed steps of the add-method chooser; [kind] says which. 0: the tutorial list was not there
 * yet (remote config still loading): load it now, or show the empty state when it is still missing.
 */
class AddMethodRunnable(val activity: AddMethodChooseActivity, val kind: Int) : Runnable {
    override fun run() {
        if (kind != 0 || activity.isFinishing || activity.isDestroyed) return
        if (BackupPreferences.getInstance(activity).getTutorialConfig().isNullOrEmpty()) {
            activity.binding.includeLoading.nsvLoading.visibility = android.view.View.GONE
            activity.showEmptyState()
        } else {
            activity.loadTutorials()
        }
    }
}
