package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.delay

private suspend fun PasswordFragment.releaseTabClickLockAgain() {
    delay(500L)
    isTabSwitching = false
}
