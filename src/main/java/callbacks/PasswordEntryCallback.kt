package callbacks

import authenticator.two.factor.authentication.otp.ui.fragment.PasswordFragment
import event.PasswordEvent
import io.reactivex.functions.Consumer
import model.PasswordEntry

/** An edited password (kind 4) after its title's entries were read: the row shows the new values and is selected. */
class PasswordEntryCallback(private val kind: Int, private val fragment: PasswordFragment, private val event: PasswordEvent) :
    Consumer<List<PasswordEntry>> {
    override fun accept(entries: List<PasswordEntry>) {
        if (fragment.view == null) return
        fragment.adapter?.updateEntry(event.entry)
        PasswordFragment.findEntryPosition(event.entry, fragment)?.let { PasswordFragment.selectPosition(fragment, it) }
    }
}
