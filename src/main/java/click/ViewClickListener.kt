package click

import android.view.View

/**
 * Click actions on small views; [kind] picks which. Kind 5: the close icon of the main screen's
 * app-lock guide ([authenticator.two.factor.authentication.otp.view.LockGuideView]) hides the guide.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> (target as View).visibility = View.GONE
        }
    }
}
