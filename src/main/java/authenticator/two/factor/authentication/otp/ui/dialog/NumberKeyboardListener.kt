package authenticator.two.factor.authentication.otp.ui.dialog

/** Told that the selection in a picker list changed. */
typealias NumberKeyboardListener = () -> Unit
