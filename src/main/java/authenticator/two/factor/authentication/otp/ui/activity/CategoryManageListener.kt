package authenticator.two.factor.authentication.otp.ui.activity

/** Told that the categories changed (renamed, deleted), so the list reloads. */
typealias CategoryManageListener = () -> Unit
