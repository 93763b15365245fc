package authenticator.two.factor.authentication.otp.ui.fragment

import event.PasswordEvent
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import model.PasswordEntry

/** After the search ended (kinds 0 and 1): the list is back at its top and the empty view follows it. */
class SearchExitCallback(private val fragment: PasswordFragment168, private val kind: Int) : Runnable {
    override fun run() {
        fragment.scrollToPosition(0)
        fragment.updateEmptyState()
    }
}

/** After the search box was cleared (kind 1): the list is back at its top. */
class SearchResultCallback(private val fragment: PasswordFragment168, private val kind: Int) : Runnable {
    override fun run() {
        fragment.scrollToPosition(0)
    }
}

/** After a keyword search (kind 1): the first match is at the top. */
class KeywordSearchCallback(
    private val keyword: String,
    private val result: List<PasswordEntry>,
    private val fragment: PasswordFragment168,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (result.isNotEmpty()) fragment.scrollToPosition(0)
    }
}

/** After the reload that follows an added password (kind 1): the new entry is located when [locate] says so. */
class LocateCallback(
    private val locate: Boolean,
    private val fragment: PasswordFragment168,
    private val event: PasswordEvent,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (locate) fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.locatePasswordAfterRefresh(event.entry) }
    }
}

/** After the reload that follows a restored password (kind 1): the list scrolls to it. */
class EventCallback(private val kind: Int, private val fragment: PasswordFragment168, private val event: PasswordEvent) :
    () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.scrollToEntry(event) }
    }
}
