package authenticator.two.factor.authentication.otp.ui.activity

import app.callback.ActionListener

/** After the ad on the new user's add screen: [kind] 0 goes on to "enter the key by hand" (or the paywall before it). */
class EnterFlowCallback(private val activity: BlueWhiteAddActivityNewUser, private val kind: Int) : ActionListener {
    override fun onAction() {
        if (kind == 0) activity.startAddFlow()
    }
}
