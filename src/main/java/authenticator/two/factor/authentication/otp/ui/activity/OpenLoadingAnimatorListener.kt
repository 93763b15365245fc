package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.startflow.StartRouter
import strings.StringDecoder

/** When the open-loading animation has played, the start flow goes on to the next page and this one closes. */
class OpenLoadingAnimatorListener(private val activity: OpenLoadingActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (activity.isFinishing || activity.isDestroyed) return
        // the open-loading page's route key, hidden like the other pages' keys
        StartRouter.startRoute(activity, StringDecoder.decode("", ""))
        activity.finish()
    }
}
