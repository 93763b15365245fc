package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity

/**
 * A step run once an ad is over (kinds 23 and 28: the sync paywalls close, back to the screen
 * that opened them).
 */
class ScrollChangeListener(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23, 28 -> (target as Activity).finish()
        }
    }
}
