/*
 * Computes the adapter's diff and new list for refreshOnPause, which runs it on the IO dispatcher;
 * returns null without an adapter.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil.DiffResult
import model.PasswordEntry

internal suspend fun PasswordFragment168.calculateEmptyDiffOnPause(): Pair<DiffResult, List<PasswordEntry>>? {
    return adapter?.calculateDiff("")
}
