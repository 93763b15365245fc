package authenticator.two.factor.authentication.otp.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * End of a subscription view's animation, [kind] picking the step: 6 = SubsAnimButtonView's pulse
 * ran once: it starts again (the button keeps pulsing until it leaves the window, which removes
 * this listener); 0 = the 40%-off offer's intro animation: its state flags follow it, and its end
 * listener is told when it ran to the end.
 */
class SubsAnimListener(private val owner: Any, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 0) (owner as SubscriptionOffer40PercentAnimLayout).isStarted = true
    }

    override fun onAnimationCancel(animation: Animator) {
        if (kind == 0) (owner as SubscriptionOffer40PercentAnimLayout).isCancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 6) {
            val button = owner as SubsAnimButtonView
            if (button.isAttachedToWindow) button.t.start()
        } else if (kind == 0) {
            val layout = owner as SubscriptionOffer40PercentAnimLayout
            layout.isFinished = true
            if (!layout.isCancelled) layout.animEndListener?.onAnimEnd()
        }
    }
}
