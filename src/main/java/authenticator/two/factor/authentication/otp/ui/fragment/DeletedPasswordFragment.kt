/*
 * Lists the deleted passwords and restores one when its row is tapped. initViews attaches the
 * adapter and calls reload, which hides the empty view and launches queryRecentlyDeleteData in the
 * view's lifecycle scope. A tap goes through restore to BaseDeletedFragmentRestorePwdCore, which
 * reports back through onRestoreResult: on success the list is emptied and loaded again, and on
 * failure an error dialog is shown.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentDeletedPasswordBinding
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.adapter.EntryListAdapter
import authenticator.two.factor.authentication.otp.util.DialogUtils
import kotlinx.coroutines.launch
import model.PasswordEntry

/** The recycle bin's passwords page: `queryRecentlyDeleteData` lists them; a tap restores one. */
class DeletedPasswordFragment : BaseDeletedFragment<FragmentDeletedPasswordBinding>() {

    val deletedItems = mutableListOf<PasswordEntry>()
    /**
     * Returns deletedItems itself, not a copy, so readers see later changes through a read-only
     * type.
     */
    val items: List<PasswordEntry> get() = deletedItems

    /**
     * Each row shows the entry's title and username; a tap passes that entry to restore.
     */
    val adapter = EntryListAdapter<PasswordEntry>({ it.title to it.username }) { restore(it) }

    override fun createBinding(layoutInflater: LayoutInflater): FragmentDeletedPasswordBinding =
        FragmentDeletedPasswordBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        reload()
    }

    private fun reload() {
        binding.emptyLayout.emptyContainer.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch { queryRecentlyDeleteData() }
    }

    fun restore(entry: PasswordEntry) {
        // Tied to the view's lifecycle, so the restore coroutine is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { BaseDeletedFragmentRestorePwdCore(this@DeletedPasswordFragment, entry).invokeSuspend() }
    }

    override fun onRestoreResult(success: Boolean) {
        // The result can arrive after the view is gone, when binding and the view's lifecycle
        // scope can no longer be used.
        if (view == null) return
        if (success) {
            // The rows are emptied first, so the restored entry is not shown while the reload
            // runs.
            adapter.setData(emptyList())
            reload()
        } else {
            DialogUtils.show(hostActivity(), getString(R.string.something_went_wrong))
        }
    }
}
