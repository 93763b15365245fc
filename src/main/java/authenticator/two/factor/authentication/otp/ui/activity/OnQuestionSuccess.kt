/*
 * Run from the unlock handler's onQuestionSuccess callback: logs an analytics event only when the
 * intent's boolean extra is true, then waits 100 ms and finishes the activity.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import analytics.EventLogger
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun PinUnlockActivity.onQuestionSuccess() {
    lifecycleScope.launch {
        if (intent?.extras?.getBoolean("") == true) {
            EventLogger.logEvent(
                this@onQuestionSuccess,
                ""
            )
        }
        delay(100)
        finish()
    }
}
