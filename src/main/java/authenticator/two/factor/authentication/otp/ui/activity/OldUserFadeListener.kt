package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The backup status faded out: it leaves the layout (ready to show again) and the list moves up. */
class OldUserFadeListener(private val activity: OldUserActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val status = activity.binding.flBackupStatus
        status.visibility = View.GONE
        status.alpha = 1.0f
        activity.updateListMargin()
    }
}
