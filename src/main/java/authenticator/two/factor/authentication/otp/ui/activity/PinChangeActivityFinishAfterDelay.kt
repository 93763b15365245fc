/*
 * Waits 300 ms, then finishes the PinChangeActivity; it suspends, so it needs a coroutine.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import kotlinx.coroutines.delay

suspend fun PinChangeActivity.finishAfterDelay() {
    delay(300)
    finish()
}
