package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The backup-done animation of the home's backup status ended: the status fades out. */
class OldUserBackupAnimListener(private val activity: OldUserActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.layoutBackupStatus.statusAnimation.removeAnimatorListener(this)
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.fadeAnimator?.start()
        }
    }
}
