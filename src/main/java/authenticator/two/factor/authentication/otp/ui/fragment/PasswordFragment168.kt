package authenticator.two.factor.authentication.otp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewBindingFragment
import app.binding.PasswordFragmentBinding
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
 * The password vault tab of [MainActivity] in its older (1.6.8) form, used when the newer list is
 * off. Its pieces in this package do the work: `searchDelayed` / `searchKeywordDelayed` filter the
 * list, `exitSearchModeAsync` and `refreshOnPause` bring back the whole vault, and each change the
 * vault reports is shown by `refreshListThenUpdate`, `updateEntry`, `handlePasswordEvent`, ...
 */
class PasswordFragment168 : BaseViewBindingFragment<PasswordFragmentBinding>() {

    var adapter: PasswordListAdapter? = null

    val mainActivity: MainActivity get() = requireActivity() as MainActivity

    /** Prefix of this tab's log lines. */
    val logPrefix = "PasswordFragment168 "

    /** A password the main screen was opened for; it is scrolled to once the vault is loaded. */
    var pendingPassword: PasswordEntry? = null

    /** A password's detail sheet over the tab, if one is open (the back key closes it). */
    var passwordSheet: DetailSheet? = null

    var searchFocused = false
    var searchActive = false
    /** A reload was asked for while searching: it runs when the search ends. */
    var locateOnExit = false
    private var pausedInSearch = false

    private var events: Disposable? = null

    override fun createBinding(layoutInflater: LayoutInflater): PasswordFragmentBinding =
        PasswordFragmentBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        adapter = PasswordListAdapter { entry ->
            startActivity(Intent(mainActivity, PasswordInfoActivity::class.java).putExtra(m_2.e("", ""), entry))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.searchInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) searchFocused = true }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim() ?: ""
                viewLifecycleOwner.lifecycleScope.launch {
                    if (keyword.isEmpty()) {
                        if (searchActive) exitSearchModeAsync() else searchDelayed()
                    } else {
                        searchActive = true
                        searchKeywordDelayed(keyword)
                    }
                }
            }
        })
        events = PasswordObservable.events.observeOn(AndroidSchedulers.mainThread()).subscribe { onPasswordEvent(it) }
        viewLifecycleOwner.lifecycleScope.launch { resetListNow() }
    }

    override fun onResume() {
        super.onResume()
        if (pausedInSearch) {
            pausedInSearch = false
            viewLifecycleOwner.lifecycleScope.launch { refreshOnPause() }
        }
    }

    override fun onPause() {
        super.onPause()
        if (searchActive) pausedInSearch = true
    }

    override fun onDestroyView() {
        events?.dispose()
        events = null
        super.onDestroyView()
    }

    private fun onPasswordEvent(event: PasswordEvent) {
        if (view == null) return
        if (searchActive && event.type != OperationType.UPDATE) {
            locateOnExit = true
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            when (event.type) {
                OperationType.ADD -> refreshListThenUpdate(true, event)
                OperationType.UPDATE -> if (MainActivity.autoFillOpened) updateEntryQuietly(event) else updateEntry(event)
                OperationType.DELETE -> handlePasswordEvent(event)
                OperationType.RESTORE -> scheduleEventRefresh(event)
                OperationType.VIEW -> showEntryActionMessage(event)
                OperationType.IMPORT -> resetListNow()
                else -> resetListLater()
            }
        }
    }

    /** Reloads the vault from the database and shows it whole, then runs [onLoaded]. */
    fun refreshList(onLoaded: (() -> Unit)?) {
        val list = adapter ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val pair = withContext(Dispatchers.IO) {
                list.setAll(AppDatabase.getInstance(mainActivity).passwordDao().getPasswords(false))
                list.calculateDiff("")
            } ?: return@launch
            if (view == null) return@launch
            list.applyDiff(pair.first, pair.second, null)
            updateEmptyState()
            pendingPassword?.let { wanted ->
                pendingPassword = null
                list.indexOf(wanted)?.let { scrollToPosition(it) }
            }
            onLoaded?.invoke()
        }
    }

    fun scrollToPosition(position: Int) {
        if (position >= 0 && view != null) binding.recyclerView.scrollToPosition(position)
    }

    /** The empty view shows when the vault holds nothing. */
    fun updateEmptyState() {
        binding.emptyState.root.visibility =
            if (adapter?.isVaultEmpty != false) android.view.View.VISIBLE else android.view.View.GONE
    }
}
