/*
 * Builds the unfiltered list on the IO dispatcher, then hands it to applyPauseDiff on the main
 * thread.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PasswordFragment.pauseRefresh() {
    // Compute the unfiltered list off the main thread
    val result = withContext(Dispatchers.IO) {
        adapter?.search("")
    }
    // If the fragment is not resumed, the result is dropped and isPausing stays unchanged.
    if (isResumed) {
        withContext(Dispatchers.Main) {
            applyPauseDiff(result)
        }
    }
}
