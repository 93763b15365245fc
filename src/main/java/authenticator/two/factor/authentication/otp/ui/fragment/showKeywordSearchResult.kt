/*
 * Applies a keyword search diff to the adapter through a KeywordSearchCallback, then shows or
 * hides the empty-state layout depending on whether the new list is empty.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil.DiffResult
import app.binding.PasswordFragmentBinding
import model.PasswordEntry

internal suspend fun PasswordFragment168.showKeywordSearchResult(
    pair: Pair<DiffResult, List<PasswordEntry>>,
    keyword: String
) {
    val (diffResult, newList) = pair
    adapter?.applyDiff(diffResult, newList, KeywordSearchCallback(keyword, newList, this, 1))
    val binding = binding as PasswordFragmentBinding
    // Example: a new list of 0 entries makes the layout VISIBLE, while a list of 3 entries makes
    // it GONE.
    val noResults = newList.isEmpty()
    // The empty-result view is shown only when nothing matches the keyword.
    (binding.emptyState.root as ConstraintLayout).visibility = if (noResults == true) View.VISIBLE else View.GONE
}
