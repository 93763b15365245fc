package authenticator.two.factor.authentication.otp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.binding.ActivityBinding

/** Shows the paywall's retain page C once its fade-in ends. */
class ShowViewOnAnimationEndListener(val activity: BaseSubscriptionActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (activity.binding as ActivityBinding).llPayRetainC.rootLayout.visibility = View.VISIBLE
    }
}
