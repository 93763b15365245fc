package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * The add screen's first-time guide: [kind] 1, the icon animation ended, so the guide (shown, still)
 * starts; [kind] 0, the guide ended and goes away.
 */
class BlueWhiteAddAnimatorListener(private val activity: BlueWhiteAddActivity, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val guide = activity.binding?.guideAnimation ?: return
        if (kind == 0) {
            guide.visibility = View.GONE
        } else if (guide.visibility == View.VISIBLE) {
            guide.playAnimation()
        }
    }
}
