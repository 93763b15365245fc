/*
 * Filters the adapter's list by keyword off the main thread, then submits the resulting diff and
 * list on the main thread.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PasswordFragment.searchWithKeyword(keyword: String) {
    // Short debounce before filtering the list
    delay(100L)
    // A null result, for example when there is no adapter, means nothing is submitted.
    val result = withContext(Dispatchers.IO) {
        adapter?.search(keyword)
    }
    if (result != null) {
        withContext(Dispatchers.Main) {
            // The adapter is read again here, so if it became null during the search, the submit
            // is skipped.
            adapter?.submit(result.first, result.second, SubmitCallback(this@searchWithKeyword, 2))
        }
    }
}
