/*
 * Computes the diff on the IO dispatcher, then applies it on Main through applyPauseDiff. If the
 * fragment is no longer resumed, the diff is dropped.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PasswordFragment168.refreshOnPause() {
    val diffPair = withContext(Dispatchers.IO) {
        calculateEmptyDiffOnPause()
    }
    if (!isResumed) return
    withContext(Dispatchers.Main) {
        applyPauseDiff(diffPair)
    }
}
