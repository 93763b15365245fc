package authenticator.two.factor.authentication.otp.ui.fragment

import io.reactivex.functions.Function
import model.PasswordEntry

/** After the password list took a new list (kind 2: a reload or the unfiltered list): the empty view follows it. */
class SubmitCallback(private val fragment: PasswordFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.updateEmptyState()
    }
}

/** After the search ended (kind 1): the list goes back to its top. */
class ScrollChangeListener(private val fragment: PasswordFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.binding.recyclerView.scrollToPosition(0)
    }
}

/** After the search box was cleared (kind 0): the list goes back to its top. */
class SearchResetCallback(private val fragment: PasswordFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.binding.recyclerView.scrollToPosition(0)
    }
}

/** After a keyword search (kind 0): the first match is at the top of the list. */
class PasswordSearchCallback(
    private val keyword: String,
    private val result: List<PasswordEntry>,
    private val fragment: PasswordFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (fragment.view != null && result.isNotEmpty()) fragment.binding.recyclerView.scrollToPosition(0)
    }
}

/** After a checked reload (kind 7): the empty view and the count follow the list. */
class PasswordResultCallback(private val fragment: PasswordFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        PasswordFragment.refreshState(fragment)
    }
}

/** The vault's entries titled [title] (kinds 0 and 1: a viewed or an edited entry), read off the main thread. */
class PasswordSaveAction(private val fragment: PasswordFragment, private val title: String, private val kind: Int) :
    () -> List<PasswordEntry> {
    override fun invoke(): List<PasswordEntry> =
        database.AppDatabase.getInstance(fragment.mainActivity).passwordDao().getPasswords(false).filter { it.title == title }
}

/** Maps the stream's start to the entries [action] finds (kinds 25 and 26). */
class DuplicateMatcher(private val action: () -> List<PasswordEntry>, private val kind: Int) :
    Function<String, List<PasswordEntry>> {
    override fun apply(ignored: String): List<PasswordEntry> = action()
}
