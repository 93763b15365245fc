package authenticator.two.factor.authentication.otp.ui.activity

import app.callback.ActionListener

/** After the ad on the old user's add screen: [kind] 0 opens the QR scanner. */
class ScanCallback(private val activity: BlueWhiteAddActivityOldUser, private val kind: Int) : ActionListener {
    override fun onAction() {
        if (kind == 0) activity.startScanActivity()
    }
}
