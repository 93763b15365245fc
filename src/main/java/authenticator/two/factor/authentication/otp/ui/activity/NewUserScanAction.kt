package authenticator.two.factor.authentication.otp.ui.activity

/** After the ad on the new user's scanner (no guide): [kind] 1 "enter the key by hand", 0 "scan from a photo". */
class NewUserScanAction(private val activity: ScanActivityNoGuideNewUser, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            activity.openScanOrManualAdd()
        } else {
            activity.startScanForResult()
        }
    }
}
