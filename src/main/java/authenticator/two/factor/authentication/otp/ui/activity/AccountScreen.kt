package authenticator.two.factor.authentication.otp.ui.activity

/**
 * A screen that the shared click listeners serve with two buttons: its main action
 * ([ClickDispatcher] kind 2) and its close button ([ActionClickListener2] kind 1, which logs the
 * close first). Only screens (activities) implement it.
 */
interface AccountScreen {
    fun onActionClick()

    fun close()
}
