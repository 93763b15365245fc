package authenticator.two.factor.authentication.otp.ui.fragment

private suspend fun PasswordFragment.refreshCategoryCounts() {
    updateCategoryCounts()
}
