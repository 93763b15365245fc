package authenticator.two.factor.authentication.otp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import authenticator.two.factor.authentication.otp.ui.activity.RecentlyDeleteActivity
import authenticator.two.factor.authentication.otp.ui.adapter.EntryListAdapter
import entity.AuthEntry
import model.PasswordEntry

/**
 * The recycle bin's search (over both pages): the deleted 2FA codes and passwords whose names
 * hold [query]; a tap restores the entry through its page.
 */
class SearchFragment : Fragment() {

    var query = ""

    private val adapter = EntryListAdapter<Any>({ item ->
        when (item) {
            is AuthEntry -> item.issuer to item.accountName
            is PasswordEntry -> item.title to item.username
            else -> null to null
        }
    }) { item ->
        when (item) {
            is AuthEntry -> TwoFaItemClickHandler(this).invoke(item)
            is PasswordEntry -> PasswordItemClickHandler(this).invoke(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@SearchFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateQuery(query)
    }

    /** Shows the deleted entries that match [keyword] (none for an empty keyword). */
    fun updateQuery(keyword: String) {
        query = keyword
        val screen = activity as? RecentlyDeleteActivity ?: return
        val key = keyword.trim()
        if (key.isEmpty()) {
            adapter.setData(emptyList())
            return
        }
        val codes = screen.firstFragment?.items.orEmpty().filter {
            (it.issuer ?: "").contains(key, true) || (it.accountName ?: "").contains(key, true)
        }
        val passwords = screen.secondFragment?.items.orEmpty().filter {
            (it.title ?: "").contains(key, true) || (it.username ?: "").contains(key, true)
        }
        adapter.setData(codes + passwords)
    }

    /** Restores a deleted entry through its page (a tap on it: [TwoFaItemClickHandler], [PasswordItemClickHandler]). */
    fun restore(item: Any) {
        val screen = activity as? RecentlyDeleteActivity ?: return
        when (item) {
            is AuthEntry -> screen.firstFragment?.restore(item)
            is PasswordEntry -> screen.secondFragment?.restore(item)
        }
    }
}

/** The recycle bin's search under the name that its item handlers use. */
typealias DeletedSearchFragment = SearchFragment
