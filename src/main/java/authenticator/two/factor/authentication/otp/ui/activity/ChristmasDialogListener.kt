package authenticator.two.factor.authentication.otp.ui.activity

/** Hears the end of the holiday offer's closing animation; [closeDialog]: closed by the close button, not by taking the offer. */
fun interface ChristmasDialogListener {
    fun onClick(closeDialog: Boolean)
}
