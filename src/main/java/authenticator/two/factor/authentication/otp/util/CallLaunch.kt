package authenticator.two.factor.authentication.otp.util

import app.util.AppLogger
import strings.StringDecoder as m_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs the block in a new coroutine and logs any exception it throws
fun CoroutineScope.callLaunch(block: suspend CoroutineScope.() -> Unit) {
    launch {
        try {
            block()
        } catch (e: Exception) {
            AppLogger.log(m_2.e("", "") + e.message)
        }
    }
}
