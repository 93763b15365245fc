/*
 * Computes the adapter diff for the given keyword; null when no adapter is set, which callers must
 * handle.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil
import model.PasswordEntry as PasswordListItem

internal fun PasswordFragment.initEtSearchListenerKeywordDiffPair(
    keyword: String,
): Pair<DiffUtil.DiffResult, List<PasswordListItem>>? =
    passwordAdapter?.diffFor(keyword)
