/*
 * Computes the adapter diff for an empty keyword, or null when no adapter is set.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil
import model.PasswordEntry as PasswordListItem

internal fun PasswordFragment.exitSearchModeDiffPair(): Pair<DiffUtil.DiffResult, List<PasswordListItem>>? =
    passwordAdapter?.diffFor("")
