/*
 * Applies a keyword search diff and toggles the no-results view from the new list.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import model.PasswordEntry as PasswordListItem

internal fun PasswordFragment.initEtSearchListenerKeywordApply(
    pair: Pair<DiffUtil.DiffResult, List<PasswordListItem>>,
    keyword: String,
) {
    val (diff, list) = pair
    passwordAdapter?.applyDiff(diff, list, PasswordSearchCallback(keyword, list, this, 0))
    // A keyword that matches nothing yields an empty list, so noResults becomes visible; any match
    // hides it again.
    binding.noResults.root.isVisible = list.isEmpty()
    updateEmptyState()
}
