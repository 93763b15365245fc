/*
 * Reports a failed text import through ListenerNotifier on the main dispatcher, substituting text
 * from the string decoder when the exception has no message.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import strings.StringDecoder as m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import authenticator.two.factor.authentication.otp.imports.parse.ListenerNotifier

internal suspend fun notifyTxtError(listener: ParseListener, e: Exception) {
    withContext(Dispatchers.Main) {
        ListenerNotifier.notifyError(listener, e.message ?: m_2.e("", ""))
    }
}
