package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import helper.AppHelper
import strings.StringDecoder

/** The review paywall's close button (kind 1): logs the close and leaves like Back does. */
class ActivityClickAction(val target: SubscriptionReviewActivity2, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppHelper.showDialog(target, StringDecoder.decode("", ""), null)
        target.closePage()
    }
}
