package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import strings.StringDecoder

/**
 * Links inside guide texts; [kind] says which. 1: the import guide's tip link ("your app is not
 * listed / the import failed") opens the feedback screen.
 */
class LinkClickAction(val activity: ImportGuideActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) FeedBackActivity.start(activity, StringDecoder.decode("", ""))
    }
}
