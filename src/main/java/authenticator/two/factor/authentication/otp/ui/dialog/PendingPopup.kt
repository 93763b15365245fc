package authenticator.two.factor.authentication.otp.ui.dialog

/**
 * A home-screen prompt that was put off while another one was on screen. The main screen lets the
 * next prompt through in its place and forgets it ([clear]) once a prompt shows.
 */
object PendingPopup {
    @JvmField
    var pending = false

    @JvmStatic
    fun hasPending(): Boolean = pending

    @JvmStatic
    fun clear() {
        pending = false
    }
}
