package authenticator.two.factor.authentication.otp.ui.activity

import androidx.core.app.ActivityCompat
import app.util.PermissionHelper

/**
 * After an interstitial on the add screen: [kind] 0 leave the screen, 1 open the photo picker,
 * 2 ask for the media permission first (request 108), 3 open the QR scanner.
 */
class BlueWhiteAddAdCallback(private val activity: BlueWhiteAddActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.openPictureSelector()
            2 -> ActivityCompat.requestPermissions(activity, arrayOf(PermissionHelper.getPermissionString(activity)), 108)
            else -> activity.openScanner()
        }
    }
}
