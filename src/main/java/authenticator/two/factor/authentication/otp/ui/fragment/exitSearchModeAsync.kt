/*
 * Waits 50 ms and computes the exit diff on the IO dispatcher. It then applies the diff on Main
 * through applySearchResult, which uses its default kind of 0.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PasswordFragment168.exitSearchModeAsync() {
    delay(50)
    val diffPair = withContext(Dispatchers.IO) {
        loadDiffPairForExit()
    }
    withContext(Dispatchers.Main) {
        applySearchResult(diffPair)
    }
}
