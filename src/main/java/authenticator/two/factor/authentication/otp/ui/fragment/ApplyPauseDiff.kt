/*
 * Pushes a precomputed diff and list to the adapter, then opens a pending password picker and
 * clears isPausing. A null result skips only the submit; both flag steps still run.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DiffUtil.DiffResult
import app.util.AppLogger
import model.PasswordEntry
import model.PasswordEntry as PasswordListItem

internal fun PasswordFragment.applyPauseDiff(result: Pair<DiffUtil.DiffResult, List<PasswordListItem>>?) {
    if (result != null) {
        val (diff, list) = result
        adapter?.submit(diff, list, SubmitCallback(this, 2))
    }
    // The flag is cleared before showPasswordPicker so that a later call does not open the picker
    // again for the same request.
    if (pendingScroll) {
        pendingScroll = false
        showPasswordPicker(null)
        AppLogger.log(com.facebook.appevents.m_2.e("", ""))
    }
    isPausing = false
}

internal suspend fun PasswordFragment168.applyPauseDiff(diffPair: Pair<DiffResult, List<PasswordEntry>>?) =
    applySearchResult(diffPair, 1)
