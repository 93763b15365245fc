/*
 * Main-thread step of leaving search mode; it consumes the result of exitSearchModeDiffPair, so
 * that must run first.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil
import app.util.AppLogger
import model.PasswordEntry as PasswordListItem

internal fun PasswordFragment.exitSearchModeApply(
    diffPair: Pair<DiffUtil.DiffResult, List<PasswordListItem>>?,
) {
    // A null pair skips the adapter update, yet the empty state and flags below still change.
    diffPair?.let { (diff, list) ->
        passwordAdapter?.applyDiff(diff, list, ScrollChangeListener(this, 1))
    }
    updateEmptyState()
    // Clear a filter that was requested while the search was active
    if (searchPending) {
        searchPending = false
        filterPasswords(null)
        AppLogger.log(com.facebook.appevents.m_2.e("", ""))
    }
    isSearching = false
}
