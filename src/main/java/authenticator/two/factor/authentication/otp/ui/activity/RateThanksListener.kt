package authenticator.two.factor.authentication.otp.ui.activity

import app.dialog.RateDialog
import app.util.PromptHelper

/** The thank-you dialog after a rating: once the user goes on from it, no rate prompt is pending. */
class RateThanksListener : RateDialog.RateListener {
    override fun onRate() {
        PromptHelper.promptPending = false
    }
}
