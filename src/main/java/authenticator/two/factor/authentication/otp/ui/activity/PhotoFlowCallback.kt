package authenticator.two.factor.authentication.otp.ui.activity

import app.callback.ActionListener

/** After the ad on the new user's add screen: [kind] 0 goes on to the photo picker (or the paywall before it). */
class PhotoFlowCallback(private val activity: BlueWhiteAddActivityNewUser, private val kind: Int) : ActionListener {
    override fun onAction() {
        if (kind == 0) activity.startPhotoFlow()
    }
}
