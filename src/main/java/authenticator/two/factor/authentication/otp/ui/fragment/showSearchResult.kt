/*
 * Destructures the diff pair and applies it to the adapter with a SearchResultCallback; nothing
 * happens when the adapter is null.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil.DiffResult
import model.PasswordEntry

internal suspend fun PasswordFragment168.showSearchResult(pair: Pair<DiffResult, List<PasswordEntry>>) {
    val (diffResult, newList) = pair
    adapter?.applyDiff(diffResult, newList, SearchResultCallback(this, 1))
}
