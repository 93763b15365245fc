package authenticator.two.factor.authentication.otp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewBindingFragment
import app.binding.FragmentPasswordBinding
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable
import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable.OperationType
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import authenticator.two.factor.authentication.otp.ui.activity.PasswordInfoActivity
import authenticator.two.factor.authentication.otp.ui.adapter.PasswordListAdapter
import database.AppDatabase
import event.PasswordEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PasswordEntry
import strings.StringDecoder as m_2

/**
 * The password vault tab of [MainActivity] (the newer list). Its work is done by the pieces in this
 * package (`passwordJob`, `checkPasswordAndShow`, `initEtSearchListener`, `exitSearchMode`,
 * `pauseRefresh`, `resumeRefresh`, ...): the vault reloads from the database, the search box
 * filters it, and each change the vault reports (add, edit, delete, restore, view, import, clear)
 * is shown in the list.
 */
class PasswordFragment : BaseViewBindingFragment<FragmentPasswordBinding>() {

    companion object {
        /** Whether the password tab's guide may be shown over the main screen. */
        @JvmField var passwordGuideEnabled = true

        /** True while a password's details are shown over the list (they open in PasswordInfoActivity, so never). */
        @JvmField var isDetailShowing = false

        /** Where the vault was opened from, for the event log. */
        @JvmField var source = ""

        /** Position of [entry] in the shown list, or null. */
        fun findEntryPosition(entry: PasswordEntry, fragment: PasswordFragment): Int? =
            fragment.adapter?.indexOf(entry)

        fun selectPosition(fragment: PasswordFragment, position: Int) = fragment.highlightItem(position)

        fun refreshState(fragment: PasswordFragment) {
            fragment.updateEmptyState()
            fragment.updateCategoryCounts()
        }
    }

    var adapter: PasswordListAdapter? = null
    val passwordAdapter: PasswordListAdapter? get() = adapter

    val mainActivity: MainActivity get() = requireActivity() as MainActivity

    /** A password the main screen was opened for; it is selected once the vault is loaded. */
    var pendingPassword: PasswordEntry? = null

    /** A password's detail sheet over the tab, if one is open (the back key closes it). */
    var detailDialog: DetailSheet? = null

    /** Keys of edited entries whose update job is still running. */
    val pendingKeys = mutableSetOf<String>()

    var searchFocused = false
    var isSearching = false
    var searchPending = false
    var isPausing = false
    var pendingScroll = false
    var isTabSwitching = false

    private var events: Disposable? = null

    override fun createBinding(layoutInflater: LayoutInflater): FragmentPasswordBinding =
        FragmentPasswordBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        adapter = PasswordListAdapter { openDetails(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.addButton.setOnClickListener {
            PasswordInfoActivity.launch(mainActivity, PasswordInfoActivity.PasswordInfoStatus.ADD)
        }
        binding.searchInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) searchFocused = true }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onSearchChanged(s?.toString()?.trim() ?: "")
        })
        events = PasswordObservable.events.observeOn(AndroidSchedulers.mainThread()).subscribe { onPasswordEvent(it) }
        filterPasswords(null)
    }

    override fun onResume() {
        super.onResume()
        val keyword = binding.searchInput.text?.toString()?.trim() ?: ""
        viewLifecycleOwner.lifecycleScope.launch {
            when {
                isPausing -> pauseRefresh()
                keyword.isNotEmpty() -> searchWithKeyword(keyword)
                else -> resumeRefresh()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isSearching) isPausing = true
    }

    override fun onDestroyView() {
        events?.dispose()
        events = null
        super.onDestroyView()
    }

    private fun onSearchChanged(keyword: String) {
        if (keyword.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch { if (isSearching) exitSearchMode() else initEtSearchListener() }
        } else {
            isSearching = true
            viewLifecycleOwner.lifecycleScope.launch {
                val pair = withContext(Dispatchers.IO) { initEtSearchListenerKeywordDiffPair(keyword) } ?: return@launch
                initEtSearchListenerKeywordApply(pair, keyword)
            }
        }
    }

    /** Shows each change of the vault in the list. */
    private fun onPasswordEvent(event: PasswordEvent) {
        if (view == null) return
        val scope = viewLifecycleOwner.lifecycleScope
        when (event.type) {
            OperationType.ADD -> filterPasswords { scope.launch { locatePassword(event.entry) } }
            OperationType.UPDATE -> {
                val key = event.entry.entryKey ?: event.entry.id.toString()
                if (pendingKeys.add(key)) scope.launch { passwordJob(this@PasswordFragment, event, key) }
            }
            OperationType.DELETE -> {
                adapter?.removeEntry(event.entry)
                refreshState(this)
            }
            OperationType.RESTORE -> filterPasswords { scope.launch { selectEntryPosition(this@PasswordFragment, event) } }
            OperationType.VIEW -> scope.launch { checkPasswordAndShow(this@PasswordFragment, event) }
            else -> if (isPausing) {
                pendingScroll = true
            } else if (isSearching) {
                searchPending = true
            } else {
                filterPasswords { scope.launch { refreshCategoryCounts() } }
            }
        }
    }

    private fun openDetails(entry: PasswordEntry) {
        startActivity(Intent(mainActivity, PasswordInfoActivity::class.java).putExtra(m_2.e("", ""), entry))
    }

    /** Reloads the vault from the database, shows it under the current keyword, then runs [onLoaded]. */
    fun filterPasswords(onLoaded: (() -> Unit)?) {
        viewLifecycleOwner.lifecycleScope.launch {
            loadPasswordsSuspend()
            onLoaded?.invoke()
        }
    }

    fun showPasswordPicker(onLoaded: (() -> Unit)?) = filterPasswords(onLoaded)

    /** Shows the loading state while the vault reloads, then runs [onDone]. */
    fun runWithLoading(showLoading: Boolean, onDone: () -> Unit) {
        if (showLoading) binding.recyclerView.isVisible = false
        filterPasswords {
            binding.recyclerView.isVisible = true
            onDone()
        }
    }

    suspend fun loadPasswordsSuspend() {
        val list = adapter ?: return
        val keyword = binding.searchInput.text?.toString()?.trim() ?: ""
        val pair = withContext(Dispatchers.IO) {
            list.setAll(AppDatabase.getInstance(mainActivity).passwordDao().getPasswords(false))
            list.search(keyword)
        } ?: return
        if (view == null) return
        list.submit(pair.first, pair.second, SubmitCallback(this, 2))
        pendingPassword?.let { wanted ->
            pendingPassword = null
            list.indexOf(wanted)?.let { highlightItem(it) }
        }
        updateCategoryCounts()
    }

    /** Scrolls to [position] and marks that row. */
    fun highlightItem(position: Int) {
        if (position < 0) return
        binding.recyclerView.scrollToPosition(position)
        binding.recyclerView.post {
            binding.recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.isPressed = true
        }
    }

    /** The empty-vault view shows only when the vault holds nothing. */
    fun updateEmptyState() {
        val empty = adapter?.isVaultEmpty ?: true
        binding.emptyLayout.isVisible = empty
        binding.recyclerView.isVisible = !empty
    }

    /** The count of passwords shown above the list. */
    fun updateCategoryCounts() {
        binding.countText.text = String.format(getString(R.string.local_password_count), (adapter?.data?.size ?: 0).toString())
    }
}
