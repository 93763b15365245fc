package authenticator.two.factor.authentication.otp.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * End of a subscription view's animation, [kind] picking the step: 6 = SubsAnimButtonView's pulse
 * ran once: it starts again (the button keeps pulsing until it leaves the window, which removes
 * this listener).
 */
class SubsAnimListener(private val owner: Any, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 6) {
            val button = owner as SubsAnimButtonView
            if (button.isAttachedToWindow) button.t.start()
        }
    }
}
