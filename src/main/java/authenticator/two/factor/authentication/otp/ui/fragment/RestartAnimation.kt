/*
 * Replays the fragment's animation view after a 1.5-second pause, skipped if binding is null.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.delay

internal suspend fun IntroductionPageFragment.restartAnimation() {
    delay(1500)
    binding?.animationView?.playAnimation()
}
