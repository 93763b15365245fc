/*
 * Refreshes the list with no callback; its body matches resetListNow.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

internal suspend fun PasswordFragment168.resetListLater() {
    refreshList(null)
}
