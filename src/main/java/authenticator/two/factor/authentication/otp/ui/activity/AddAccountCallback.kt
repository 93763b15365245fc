package authenticator.two.factor.authentication.otp.ui.activity

import app.callback.ActionListener

/** After the ad shown when the new user leaves the add screen: [kind] 0 closes it. */
class AddAccountCallback(private val activity: BlueWhiteAddActivityNewUser, private val kind: Int) : ActionListener {
    override fun onAction() {
        if (kind == 0) activity.finish()
    }
}
