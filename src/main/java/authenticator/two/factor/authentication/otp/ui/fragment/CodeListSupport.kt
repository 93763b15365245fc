/*
 * Keeps a RecyclerView of stored 2FA entries with their codes, refreshed each second while the
 * fragment's view exists. A loop tied to the view's lifecycle calls reload, which reads the
 * accounts and generates their codes on Dispatchers.IO. reload then passes the search-filtered
 * subset to the adapter. Typing in the search box re-filters the last read without touching the
 * database. A tap copies that entry's code to the clipboard.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.adapter.EntryListAdapter
import authenticator.two.factor.authentication.otp.util.DialogUtils
import database.AppDatabase
import entity.AuthEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The 2FA code list of the home tab's pages: the stored codes (filtered by the search box), their
 * current codes redrawn each second; a tap copies the code.
 */
internal class CodeList(private val fragment: Fragment, list: RecyclerView, private val search: EditText) {

    /**
     * The last full read; the search filter is applied to it in show, never stored.
     */
    private var all: List<AuthEntry> = emptyList()

    /**
     * The label is the issuer, or the account name when the issuer is null or blank.
     */
    private val adapter = EntryListAdapter<AuthEntry>({ entry ->
        (entry.issuer?.takeIf { it.isNotBlank() } ?: entry.accountName) to entry.code
    }) { entry -> copy(entry) }

    init {
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        search.doAfterTextChanged { show() }
        // The fragment's view must exist when this is constructed, because viewLifecycleOwner
        // throws otherwise. The loop stops when that view is destroyed. Each pass is one read plus
        // a second, so the refresh is slightly slower than once per second.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                reload()
                delay(1000)
            }
        }
    }

    /** Reads the codes again and computes their current values. */
    suspend fun reload() {
        // A detached fragment has no context, so that pass is skipped while the loop keeps
        // running.
        val context = fragment.context ?: return
        all = withContext(Dispatchers.IO) {
            // Codes are generated on Dispatchers.IO before they reach the adapter, so the list
            // never shows an entry without its code.
            AppDatabase.getInstance(context).accountDao().getAccounts(false).onEach { it.generateCode(context) }
        }
        show()
    }

    private fun show() {
        val key = search.text?.toString()?.trim() ?: ""
        // The match is case-insensitive on the issuer or the account name, with null treated as
        // empty; for example, "goo" matches issuer "Google".
        adapter.setData(if (key.isEmpty()) all else all.filter {
            (it.issuer ?: "").contains(key, true) || (it.accountName ?: "").contains(key, true)
        })
    }

    private fun copy(entry: AuthEntry) {
        val context = fragment.context ?: return
        // An entry with no generated code is not copied and shows no message.
        val code = entry.code ?: return
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(entry.issuer ?: "", code))
        DialogUtils.show(context, context.getString(R.string.code_copied))
    }
}
