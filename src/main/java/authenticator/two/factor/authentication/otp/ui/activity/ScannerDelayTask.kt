package authenticator.two.factor.authentication.otp.ui.activity

import app.util.ActivityStack

/** Runs a second after the scanner was opened from a home; [kind] 0: the app counts as busy in the foreground (no app-open ad over the scanner). */
class ScannerDelayTask(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            ActivityStack.SingletonHolder.instance.setForeground(true)
        }
    }
}
