/*
 * Hosts a screen that lists categories in a drag-sortable list, with the data source and wording
 * chosen by a mode extra in the launching intent. initView sets up the bars and title layout,
 * builds the adapter, loads the list once and then subscribes to three event streams. Category
 * events reload the list and flash a ripple on a row, count events refresh counts, and data events
 * request a backup. The backupPending flag is shared: data events and sort-order writes set it,
 * and saveBackupIfPending clears it once a backup has been started, including a last attempt in
 * onDestroy.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import authenticator.two.factor.authentication.otp.R
import category.DefaultCategoryModel
import authenticator.two.factor.authentication.otp.backup.BackupManager
import authenticator.two.factor.authentication.otp.ui.adapter.CategoryCodeAdapter
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseActivity
import category.AlternateCategoryModel
import app.util.UiHelpers
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import database.AppDatabase
import app.binding.ActivityCategoryManageBinding
import io.reactivex.internal.functions.Functions as ErrorConsumers
import authenticator.two.factor.authentication.otp.db.observable.CategoryObservable as CategoryChangeBus
import events.CodeCountBus
import events.DataChangeBus
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers as MainSchedulers
import model.CategoryModel
import io.reactivex.schedulers.Schedulers as BackgroundSchedulers
import setup.ActivitySetup
import statusbar.StatusBarCache
import setup.WindowSetup

class CategoryManageActivity : BaseActivity<ActivityCategoryManageBinding>() {

    /**
     * Nullable because onDestroy clears it, so late callbacks reach it only through safe calls.
     */
    var categoryAdapter: CategoryCodeAdapter? = null
    /**
     * Assigned at the start of initView, before any member that reads it can run.
     */
    lateinit var model: CategoryModel
    var categorySubscription: Disposable? = null
    var countSubscription: Disposable? = null
    var dataSubscription: Disposable? = null
    var isLoading = false
    /**
     * Stays true until the account and backup-enabled checks in saveBackupIfPending pass, so a
     * backup that cannot start yet is retried later.
     */
    var backupPending = false

    val itemMoveListener = CategoryItemMoveListener(this)
    val itemStateListener = DragStateListener(this, 4)

    /**
     * Passed to the adapter so it can ask the activity to reload the whole list.
     */
    val adapterListener = { loadCategories() }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCategoryManageBinding =
        ActivityCategoryManageBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        ActivitySetup.apply(this)
        WindowSetup.apply(this)

        // A missing extra reads as 0, so it falls back to DefaultCategoryModel, as any value other
        // than 1 does.
        model = when (intent.getIntExtra(modeExtraKey, 0)) {
            0 -> DefaultCategoryModel(this)
            1 -> AlternateCategoryModel(this)
            else -> DefaultCategoryModel(this)
        }

        ActivityNavigator.logEvent(this, m_2.e("", ""), model.analyticsName())

        // One branch hides the navigation bar and goes full screen, the other keeps both bars and
        // only makes the navigation bar transparent.
        if (ThemeUtils.shouldHideNavigationBar(this)) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar(binding.statusBarView)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
            immersionBar.titleBar(binding.statusBarView)
            immersionBar.transparentNavigationBar()
            immersionBar.init()
        }

        val params = binding.titleBar.layoutParams
        // The title bar grows by the status bar height and takes that height as top padding, so
        // its content sits just below the status bar; with dp_48 at 144 px and a 72 px status bar,
        // height is 216 and top padding 72.
        params.height = resources.getDimension(R.dimen.dp_48).toInt() + StatusBarCache.getHeight(this)
        binding.titleBar.layoutParams = params
        binding.titleBar.setPadding(
            resources.getDimension(R.dimen.dp_18).toInt(),
            StatusBarCache.getHeight(this),
            resources.getDimension(R.dimen.dp_18).toInt(),
            0
        )

        // titleType 0 picks the account string, 1 picks sign_in_x, and any other value picks
        // setting.
        binding.categoryTitle.text = when (model.titleType()) {
            0 -> getString(R.string.account)
            1 -> getString(R.string.sign_in_x)
            else -> getString(R.string.setting)
        }

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // Clicks within 1000 ms of the last one are ignored, which prevents double finishes and
        // duplicate adds.
        UiHelpers.setDebouncedClick(binding.ivBack, 1000L) {
            finish()
        }

        UiHelpers.setDebouncedClick(binding.clAddCategory, 1000L) {
            model.addCategory()
        }

        binding.rvCategoryList.layoutManager = LinearLayoutManager(this)
        categoryAdapter = CategoryCodeAdapter(this, binding.rvCategoryList, adapterListener)
        binding.rvCategoryList.adapter = categoryAdapter
        binding.rvCategoryList.isLongPressDragEnabled = true
        binding.rvCategoryList.setOnItemMoveListener(itemMoveListener)
        binding.rvCategoryList.setOnItemStateChangedListener(itemStateListener)

        // The first load runs before the observers are registered, so the list has content without
        // waiting for an event.
        loadCategories()

        registerCategoryObserver()
    }

    /**
     * Sets the pressed and enabled states, then clears them 200 ms later to play one ripple;
     * backgrounds that are not RippleDrawable are left alone, and the reset coroutine is cancelled
     * with the lifecycle.
     */
    fun forceRippleAnimation(view: View) {
        val background = view.background
        if (background is RippleDrawable) {
            background.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
            // Release the pressed state shortly after so the ripple plays once
            lifecycleScope.launch {
                delay(200)
                background.state = intArrayOf()
            }
        }
    }

    private fun registerCategoryObserver() {
        // ObservableFilter drops events once the activity is finishing; events are delivered on
        // the main thread.
        categorySubscription = ObservableFilter(
            CategoryChangeBus.events
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainSchedulers.mainThread()),
            { !isFinishing },
        ).subscribe({ position ->
            loadCategories()
            // A null position flashes the first row after 300 ms, any other value flashes that row
            // after 200 ms; post and the delay let the reload lay out first, and a row that is not
            // laid out returns no holder, so nothing happens.
            if (position == null) {
                binding.rvCategoryList.post {
                    lifecycleScope.launch {
                        delay(300)
                        val holder = binding.rvCategoryList.findViewHolderForAdapterPosition(0)
                        holder?.itemView?.let {
                            forceRippleAnimation(it)
                        }
                    }
                }
            } else {
                binding.rvCategoryList.post {
                    lifecycleScope.launch {
                        delay(200)
                        val holder = binding.rvCategoryList.findViewHolderForAdapterPosition(position)
                        holder?.itemView?.let {
                            forceRippleAnimation(it)
                        }
                    }
                }
            }
        }, ErrorConsumers.ON_ERROR_MISSING)
        // defer reads CodeCountBus.subject when the subscription is made rather than when this
        // line runs.
        val countChanges = io.reactivex.Observable.defer { CodeCountBus.subject }
        countSubscription = ObservableFilter(
            countChanges
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainSchedulers.mainThread()),
            { !isFinishing },
        ).subscribe({
            categoryAdapter?.refreshCount()
        }, ErrorConsumers.ON_ERROR_MISSING)
        dataSubscription = ObservableFilter(
            DataChangeBus.events
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainSchedulers.mainThread()),
            { !isFinishing },
        ).subscribe({
            // Marks a backup as needed and tries it immediately; if the checks fail, the flag
            // keeps the request.
            backupPending = true
            saveBackupIfPending()
        }, ErrorConsumers.ON_ERROR_MISSING)
    }

    /**
     * The query runs off the main thread and stops with the activity; the adapter is reached
     * through a safe call because it may already be cleared.
     */
    fun loadCategories() {
        UiHelpers.inBackgroundUntilDestroyed(model.queryCategories(), this).subscribe { categories ->
            categoryAdapter?.refresh(categories)
        }
    }

    fun saveBackupIfPending() {
        // A backup needs a pending request, a current account and backup enabled for this context.
        if (backupPending && AccountProvider.currentAccount() != null && AccountProvider.isBackupEnabled(this)) {
            // Sets the shared BackupManager.source from the active model just before the backup
            // call.
            BackupManager.source = model.backupSource()
            BackupManager.backup(this, null)
            backupPending = false
        }
    }

    /**
     * Writes the adapter's current order to the database as the sort order, gated by stored flags
     * or a global setting.
     */
    fun exportCategories() {
        // Both stored flags must be set, otherwise the global setting decides
        val preferencesEnabled = BackupPreferences.getInstance().getBoolean(this, m_2.e("", ""), false) &&
            BackupPreferences.getInstance().getBoolean(this, m_2.e("", ""), false)

        // Returns early unless both flags are true or the global setting is non-zero; a missing
        // setting reads as 0.
        if (!preferencesEnabled && Settings.Global.getInt(contentResolver, m_2.e("", ""), 0) == 0) return

        val categoryDao = AppDatabase.getInstance(this).categoryDao()
        UiHelpers.inBackground(categoryDao.updateSortOrder(categoryAdapter?.data))
            .subscribe {
                // Only marks the backup as pending; it runs on the next data event or in
                // onDestroy.
                backupPending = true
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscriptions are disposed before the adapter is cleared, so no callback touches it
        // afterwards.
        categorySubscription?.dispose()
        countSubscription?.dispose()
        dataSubscription?.dispose()
        categoryAdapter = null

        // Runs last so that a request still pending when the screen closes gets a backup.
        saveBackupIfPending()
    }

    companion object {
        init {
            // Decoded value is not used
            m_2.e("", "")
        }

        /**
         * Key of the int extra read in initView to choose the category model.
         */
        val modeExtraKey: String = m_2.e("", "")
    }
}
