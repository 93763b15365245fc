/*
 * Waits 100 ms, computes the diff for the keyword on IO, then applies it on Main through
 * showKeywordSearchResult. When the pair is null, nothing is applied or shown.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PasswordFragment168.searchKeywordDelayed(keyword: String) {
    delay(100)
    val diffPair = withContext(Dispatchers.IO) {
        calculateKeywordDiff(keyword)
    }
    diffPair?.let { pair ->
        withContext(Dispatchers.Main) {
            showKeywordSearchResult(pair, keyword)
        }
    }
}
