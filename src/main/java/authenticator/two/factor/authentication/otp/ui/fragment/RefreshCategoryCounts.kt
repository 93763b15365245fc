/*
 * A suspending wrapper that calls updateCategoryCounts directly.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

internal suspend fun PasswordFragment.refreshCategoryCounts() {
    updateCategoryCounts()
}
