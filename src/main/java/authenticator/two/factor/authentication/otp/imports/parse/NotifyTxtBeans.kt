/*
 * Delivers sorted text-import entries to the listener on the main dispatcher, as a new mutable
 * copy of the list.
 */
package authenticator.two.factor.authentication.otp.imports.parse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ParsedEntry2

internal suspend fun notifyTxtBeans(listener: ParseListener, sortedBeans: List<ParsedEntry2>) {
    withContext(Dispatchers.Main) {
        listener.onParsed(sortedBeans.toMutableList())
    }
}
