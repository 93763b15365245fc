package authenticator.two.factor.authentication.otp.ui.activity

/**
 * The open-ad loading screen's ad results. Kind 0 hears the load: a loaded ad is shown, no ad ends
 * the wait and closes the screen. Kind 1 hears the show's end, which is recorded and closes the
 * screen.
 */
class AdResultCallback(private val activity: OpenAdLoadingActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (kind == 0 && success) {
            activity.showAd()
            return
        }
        activity.onAdResult(success)
        activity.finish()
    }
}
