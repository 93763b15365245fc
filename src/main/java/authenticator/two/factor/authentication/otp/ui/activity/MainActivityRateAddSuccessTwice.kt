/*
 * Waits 100 ms when isDelay is true or 200 ms otherwise, picks a message based on
 * MainActivity.christmasShown, then passes it to showStatusMessage with type 1.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import strings.StringDecoder as m_2
import kotlinx.coroutines.delay

/**
 * 等待一小段时间后显示提示。
 */
suspend fun MainActivity.rateAddSuccessTwice(isDelay: Boolean) {
    if (isDelay) delay(100L) else delay(200L)
    val msg = if (MainActivity.christmasShown) {
        m_2.e("", "")
    } else {
        m_2.e("", "")
    }
    showStatusMessage(1, msg, isDelay)
}
