package authenticator.two.factor.authentication.otp.ui.view

import android.animation.ValueAnimator
import authenticator.two.factor.authentication.otp.view.SubscriptionOffer40PercentAnimLayout

/** Follows an offer view's intro animation (kind 1: the 40%-off offer's texts fade in with it). */
class AnimationUpdateListener(private val owner: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 1) {
            (owner as SubscriptionOffer40PercentAnimLayout).binding?.layout?.alpha = animation.animatedFraction
        }
    }
}
