/*
 * Leaves search mode: after a 50 ms pause the diff is built on the IO dispatcher, then applied on
 * the main thread.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PasswordFragment.exitSearchMode() {
    delay(50)
    val diffPair = withContext(Dispatchers.IO) {
        exitSearchModeDiffPair()
    }
    withContext(Dispatchers.Main) {
        exitSearchModeApply(diffPair)
    }
}
