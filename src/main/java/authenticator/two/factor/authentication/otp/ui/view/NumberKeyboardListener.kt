package authenticator.two.factor.authentication.otp.ui.view

/** Hears the digits typed on a [NumberKeyboardView]. */
interface NumberKeyboardListener {
    /** The input changed and is still shorter than the keyboard's length. */
    fun onInputChanged(pin: String)

    /** The input reached the keyboard's length. */
    fun onInputCompleted(pin: String)
}
