/*
 * Refreshes the list without a callback, exactly as resetListLater does.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

internal suspend fun PasswordFragment168.resetListNow() {
    refreshList(null)
}
