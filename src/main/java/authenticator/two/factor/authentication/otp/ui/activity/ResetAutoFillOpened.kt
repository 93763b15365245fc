/*
 * After two seconds, clears the shared MainActivity.autoFillOpened flag and writes a log line.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.util.AppLogger
import strings.StringDecoder as m_2
import kotlinx.coroutines.delay

suspend fun resetAutoFillOpened() {
    delay(2000)
    MainActivity.autoFillOpened = false
    AppLogger.log(m_2.e("", ""))
}
