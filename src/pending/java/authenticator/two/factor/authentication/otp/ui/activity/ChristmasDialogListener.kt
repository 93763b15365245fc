<<<<<<< HEAD
package authenticator.two.factor.authentication.otp.ui.activity

/** Hears the end of the holiday offer's closing animation; [closeDialog]: closed by the close button, not by taking the offer. */
fun interface ChristmasDialogListener {
    fun onClick(closeDialog: Boolean)
}
||||||| 2c2cb3f
=======
package authenticator.two.factor.authentication.otp.ui.activity

/** Told when the Christmas offer view has finished hiding: [closeDialog] is whether the user closed it. */
fun interface ChristmasDialogListener {
    fun onClick(closeDialog: Boolean)
}
>>>>>>> k4
