package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import app.callback.ActionListener

/** After the ad on the old user's add screen: [kind] 0 opens the photo picker (a QR code from a picture). */
class PhotoResultCallback(private val activity: BlueWhiteAddActivityOldUser, private val kind: Int) : ActionListener {
    override fun onAction() {
        if (kind == 0) activity.startActivity(Intent(activity, PictureSelectorActivity::class.java))
    }
}
