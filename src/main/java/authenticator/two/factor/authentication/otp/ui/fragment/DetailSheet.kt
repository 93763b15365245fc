package authenticator.two.factor.authentication.otp.ui.fragment

import android.app.Dialog

/** A password's detail sheet shown over a vault tab; the back key closes it through its [controller]. */
class DetailSheet(val dialog: Dialog) {

    val controller: Controller? = Controller()

    inner class Controller {
        /** Closes the sheet ([animate]: with the dialog's own exit animation). */
        fun close(animate: Boolean) {
            if (!animate) dialog.window?.setWindowAnimations(0)
            dialog.dismiss()
            PasswordFragment.isDetailShowing = false
        }
    }
}
