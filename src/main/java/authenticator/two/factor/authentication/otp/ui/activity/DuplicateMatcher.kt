package authenticator.two.factor.authentication.otp.ui.activity

/**
 * The ad-loading screen's ad results. Kinds 0 (interstitial) and 1 (rewarded) hear the load: a
 * loaded ad fills the progress bar and is shown, no ad closes the screen. Kinds 2 and 3 hear the
 * show's end, which closes the screen.
 */
class DuplicateMatcher(private val activity: AdLoadingActivity, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        when (kind) {
            0, 1 -> if (success) activity.to100Stage() else activity.closeAdAndFinish()
            else -> activity.closeAdAndFinish()
        }
    }
}
