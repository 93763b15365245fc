/*
 * Delivers parsed LastPass entries to the listener on the main dispatcher, passing the same
 * mutable list unchanged.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ParsedEntry2

internal suspend fun notifyLastPassBeans(listener: ParseListener, beans: MutableList<ParsedEntry2>) {
    withContext(Dispatchers.Main) {
        listener.onParsed(beans)
    }
}
