package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import app.callback.ActionListener

/**
 * What a paywall does once its ad is over (kind 3: the photo paywall tells its caller that the
 * paywall was passed, result 1002, and closes).
 */
class IndexedCallbackHandler(val target: Any, val kind: Int) : ActionListener {
    override fun onAction() {
        when (kind) {
            3 -> {
                val activity = target as Activity
                activity.setResult(1002)
                activity.finish()
            }
        }
    }
}
