package authenticator.two.factor.authentication.otp.ui.view

/** The holiday offer's two buttons: close it, or take the offer. */
interface OnChristmasDialogListener {
    fun onClose()
    fun onGet()
}
