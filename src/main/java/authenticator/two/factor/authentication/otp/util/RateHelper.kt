package authenticator.two.factor.authentication.otp.util

/**
 * Whether the rate prompt or the feedback prompt is on screen, so the main screen shows no other
 * prompt over it. The prompts set these while they are shown.
 */
object RateHelper {

    @JvmField
    var rateShowing: Boolean = false

    @JvmField
    var feedbackShowing: Boolean = false
}
