package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Dialog

/** The dialog the "manage space" screen shows, dismissed when the screen goes. */
object DialogHolder {
    @JvmStatic
    var dialog: Dialog? = null
}
