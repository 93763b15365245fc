/*
 * Main-thread step that applies the empty-keyword diff with a SearchResetCallback, then refreshes
 * the empty state.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil
import model.PasswordEntry as PasswordListItem

internal fun PasswordFragment.initEtSearchListenerApply(
    pair: Pair<DiffUtil.DiffResult, List<PasswordListItem>>,
) {
    val (diff, list) = pair
    passwordAdapter?.applyDiff(diff, list, SearchResetCallback(this, 0))
    updateEmptyState()
}
