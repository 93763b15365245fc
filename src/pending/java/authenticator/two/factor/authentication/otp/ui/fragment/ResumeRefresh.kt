package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.delay

private suspend fun PasswordFragment.resumeRefresh() {
    delay(300L)
    loadPasswordsSuspend()
}
