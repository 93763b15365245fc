package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** The language page's "tap to enter" shake: when the shake to the left ends, the shake to the right starts again. */
class ShakeLeftListener(private val activity: GuideLanguageActivity) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) activity.shakeRightAnimator?.start()
    }
}
