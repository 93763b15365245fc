package authenticator.two.factor.authentication.otp.ui.activity

import app.callback.ActionListener
import app.model.OtpAuthAccount

/** After the ad that follows a tap on an account of the home's list: the account's code page opens. */
class OldUserItemAction(private val listener: OldUserItemClickListener, private val account: OtpAuthAccount) : ActionListener {
    override fun onAction() {
        val activity = listener.activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            CodeCopyDetailActivity.start(activity, account, null, false)
        }
    }
}
