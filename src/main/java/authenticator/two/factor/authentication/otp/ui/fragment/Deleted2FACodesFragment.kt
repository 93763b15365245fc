/*
 * The recycle bin's page of deleted 2FA entries, where a tap restores one. restore writes the
 * entry back as normal on Dispatchers.IO and sends a RESTORE event only when exactly one row
 * changed. It then hands the outcome to onRestoreResult, which either reloads the list through
 * queryRecentlyDeleteData or shows an error.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentDeleted2faCodesBinding
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.db.observable.AuthenticatorEntityObservable
import authenticator.two.factor.authentication.otp.ui.adapter.EntryListAdapter
import authenticator.two.factor.authentication.otp.util.DialogUtils
import dao.AuthEntryDao
import database.AppDatabase
import database.SchemaConstants
import emitter.AuthenticatorEntityEmitter
import entity.AuthEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The recycle bin's 2FA codes page: `queryRecentlyDeleteData` lists them; a tap restores one. */
class Deleted2FACodesFragment : BaseDeletedFragment<FragmentDeleted2faCodesBinding>() {

    val deletedItems = mutableListOf<AuthEntry>()
    val items: List<AuthEntry> get() = deletedItems

    /**
     * Null until initViews runs; the safe calls below rely on this.
     */
    var adapter: EntryListAdapter<AuthEntry>? = null

    override fun createBinding(layoutInflater: LayoutInflater): FragmentDeleted2faCodesBinding =
        FragmentDeleted2faCodesBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        // A tap restores immediately, with no confirmation.
        adapter = EntryListAdapter<AuthEntry>({ it.issuer to it.accountName }) { restore(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        reload()
    }

    private fun reload() {
        // The empty state is hidden before each query.
        binding.emptyLayout.emptyContainer.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch { queryRecentlyDeleteData() }
    }

    /** Moves [entry] out of the recycle bin and tells the code lists. */
    fun restore(entry: AuthEntry) {
        viewLifecycleOwner.lifecycleScope.launch {
            val restored = withContext(Dispatchers.IO) {
                // The entry object is changed in memory before the write, so it keeps the new
                // state even if the update fails.
                entry.state = SchemaConstants.STATE_NORMAL
                entry.updatedAt = System.currentTimeMillis()
                // The full row is written from the entry, matched by id. The restore counts as
                // done only when exactly one row is updated.
                AppDatabase.getInstance(hostActivity()).writableDatabase.update(
                    AuthEntryDao.TABLE, AuthEntryDao.toContentValues(entry), "id = ?", arrayOf(entry.id.toString())
                ) == 1
            }
            // The RESTORE event is sent only after a successful write, so other lists never hear
            // of a restore that did not happen.
            if (restored) AuthenticatorEntityEmitter.emit(AuthenticatorEntityObservable.OperationType.RESTORE, entry)
            onRestoreResult(restored)
        }
    }

    override fun onRestoreResult(success: Boolean) {
        // Without a view there is nothing to update; this skips the binding, which would otherwise
        // throw.
        if (view == null) return
        if (success) {
            // The list is cleared first so the restored entry disappears before the new query
            // returns.
            adapter?.setData(emptyList())
            reload()
        } else {
            DialogUtils.show(hostActivity(), getString(R.string.something_went_wrong))
        }
    }
}
