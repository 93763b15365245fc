/*
 * Waits three seconds, then rewinds the fragment's animation view to the start and replays it,
 * skipped if binding is null.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.delay

internal suspend fun IntroductionPageFragment.scheduleNextLoop() {
    delay(3000)
    binding?.animationView?.let { animation ->
        animation.setProgress(0f)
        animation.playAnimation()
    }
}
