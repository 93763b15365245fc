package callbacks

import authenticator.two.factor.authentication.otp.ui.fragment.PasswordFragment
import io.reactivex.functions.Consumer
import model.PasswordEntry

/** The password tab's entries of a viewed title (kind 4): each is shown as stored, the first is selected. */
class PasswordSuccessCallback(private val fragment: PasswordFragment, private val kind: Int) : Consumer<List<PasswordEntry>> {
    override fun accept(entries: List<PasswordEntry>) {
        if (fragment.view == null) return
        entries.forEach { fragment.adapter?.updateEntry(it) }
        entries.firstOrNull()?.let { first ->
            PasswordFragment.findEntryPosition(first, fragment)?.let { PasswordFragment.selectPosition(fragment, it) }
        }
        PasswordFragment.refreshState(fragment)
    }
}
