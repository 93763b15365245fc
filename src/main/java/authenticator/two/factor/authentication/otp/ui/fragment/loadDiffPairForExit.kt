package authenticator.two.factor.authentication.otp.ui.fragment

import androidx.recyclerview.widget.DiffUtil.DiffResult as x_2
import model.PasswordEntry

internal suspend fun PasswordFragment168.loadDiffPairForExit(): Pair<x_2, List<PasswordEntry>>? {
    return adapter?.calculateDiff("")
}
