package authenticator.two.factor.authentication.otp.ui.activity

/** Hears a PIN page of the PIN change flow. */
interface PinCompleteListener {
    /** All digits are in. */
    fun onPinCompleted(pin: String)

    /** [length] of [required] digits are in. */
    fun onInProgress(length: Int, required: Int)

    /** A key was pressed. */
    fun onPinClick()

    /** Whether the page takes input now (only the page on screen does). */
    fun canClick(): Boolean
}
