package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import authenticator.two.factor.authentication.otp.ui.dialog.ProgressDialog
import authenticator.two.factor.authentication.otp.util.AccountProvider

// The pieces of the team plan's success page (TeamSubsSuccessActivity).

/**
 * The page's buttons: [kind] 0 the main button (signed in: share the plan with the team, else sign
 * in first), 1 import codes, 2 go on to the screen that opened the plan.
 */
class TeamSubsClickListener(private val activity: TeamSubsSuccessActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> if (AccountProvider.currentUser() != null) activity.triggerGoogleLoginThenShare() else activity.startGoogleLoginShare()
            1 -> activity.startActivity(Intent(activity, ImportPlatformActivity::class.java))
            else -> {
                activity.openPendingScreen()
                activity.finish()
            }
        }
    }
}

/** The Google sign-in came back: the labels follow the new state; signed in -> the share question. */
class LoginResultCallback(private val activity: TeamSubsSuccessActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.hideLoading()
        activity.inputBlocked = false
        activity.refreshLabels()
        if (AccountProvider.currentUser() != null) activity.showLoadingDialog()
    }
}

/** The share question's answer: yes -> the plan is shared with the team. */
class ShareCallback(private val activity: TeamSubsSuccessActivity) : ProgressDialog.Listener {
    override fun onConfirm() = activity.triggerGoogleLoginFlow()

    override fun onCancel() {}
}

/** The blocking overlay went away ([kind] 3): the page takes touches again. */
class OverlayDoneCallback(private val activity: TeamSubsSuccessActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.inputBlocked = false
    }
}
