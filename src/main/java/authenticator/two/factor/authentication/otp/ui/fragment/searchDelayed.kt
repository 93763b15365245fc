/*
 * Waits 50 ms, computes the diff on IO and shows it on Main through showSearchResult. A null pair,
 * for example when there is no adapter, shows nothing.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PasswordFragment168.searchDelayed() {
    delay(50)
    val diffPair = withContext(Dispatchers.IO) {
        calculateEmptyDiff()
    }
    diffPair?.let { pair ->
        withContext(Dispatchers.Main) {
            showSearchResult(pair)
        }
    }
}
