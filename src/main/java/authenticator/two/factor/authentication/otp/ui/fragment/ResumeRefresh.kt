/*
 * Waits 300 ms, then reloads through loadPasswordsSuspend; cancellation during the wait skips the
 * reload.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.delay

internal suspend fun PasswordFragment.resumeRefresh() {
    delay(300L)
    loadPasswordsSuspend()
}
