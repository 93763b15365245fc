/*
 * Waits 500 ms, then clears isTabSwitching; cancellation during the wait leaves the flag set.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.delay

internal suspend fun PasswordFragment.releaseTabClickLockAgain() {
    delay(500L)
    isTabSwitching = false
}
