package authenticator.two.factor.authentication.otp.ui.activity

/** Told when the Christmas offer view has finished hiding: [closeDialog] is whether the user closed it. */
fun interface ChristmasDialogListener {
    fun onClick(closeDialog: Boolean)
}
