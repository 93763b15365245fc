package authenticator.two.factor.authentication.otp.ui.activity

/** The main screen's loading cover has gone ([kind] 2): touches and the back key work again. */
class LoadingFinishedAction(val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            activity.touchBlocked = false
        }
    }
}
