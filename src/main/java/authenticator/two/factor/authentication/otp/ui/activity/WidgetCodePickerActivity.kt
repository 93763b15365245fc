/*
 * Lets the user choose entries from a searchable list for one app-widget instance, identified by
 * an id read from the launching intent. initView reads the id, builds a view model for it, styles
 * the system bars, sizes the header, wires the list and its listeners, then starts three
 * collectors that feed the view model's codes, selection and events into the adapter and the
 * activity. The selectedKeys field holds the last selection given to the adapter, so the selection
 * collector can find which rows changed. The view model must be assigned before the collectors or
 * load run.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import adapter.WidgetCodeAdapter
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import authenticator.two.factor.authentication.otp.widget.viewmodel.WidgetCodePickerViewModel
import app.base.BaseActivity
import statusbar.StatusBarCache
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.binding.ActivityWidgetCodePickerBinding
import factory.WidgetCodePickerViewModelFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import authenticator.two.factor.authentication.otp.R

class WidgetCodePickerActivity : BaseActivity<ActivityWidgetCodePickerBinding>() {
    /**
     * Created on first access, which happens in initView when the list is wired up.
     */
    val adapter: WidgetCodeAdapter by lazy {
        WidgetCodeAdapter(this)
    }
    /**
     * The selection last handed to the adapter. The selection collector compares new values
     * against it, and the codes collector resets it from the view model.
     */
    var selectedKeys: Set<String> = emptySet()
    /**
     * Stays INVALID_APPWIDGET_ID until initView reads the intent, and keeps that value if neither
     * extra is present.
     */
    var widgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * Assigned in initView, and any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WidgetCodePickerViewModel

    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetCodePickerBinding {
        return ActivityWidgetCodePickerBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Tries one extra key first and falls back to a second key only when the first gives
        // INVALID_APPWIDGET_ID. The result goes unchecked into the factory.
        widgetId = intent.getIntExtra(com.facebook.appevents.m_2.e("", ""), AppWidgetManager.INVALID_APPWIDGET_ID)
            .let { if (it == AppWidgetManager.INVALID_APPWIDGET_ID) intent.getIntExtra(com.facebook.appevents.m_2.e("", ""), AppWidgetManager.INVALID_APPWIDGET_ID) else it }
        AppLogger.log(com.facebook.appevents.m_2.e("", "") + widgetId)

        // ViewModel
        val factory = WidgetCodePickerViewModelFactory(
            application = application,
            widgetId = widgetId
        )
        // The provider hands back the existing instance after a configuration change, so the
        // factory's widgetId is only used when the view model is first created.
        viewModel = androidx.lifecycle.ViewModelProvider(this, factory).get(WidgetCodePickerViewModel::class.java)

        // Dark theme hides the navigation bar and goes full screen, while light theme keeps a
        // transparent navigation bar. Both use light status-bar text.
        if (ThemeUtils.isDarkTheme(this)) {
            val immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(binding.statusBarView)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .transparentNavigationBar()
                .titleBar(binding.statusBarView)
                .init()
        }

        // Set Header height
        val headerLayoutParams = binding.header.layoutParams
        // Despite its name this is a pixel height. For example, 56dp at density 3 gives 168px.
        val density = DimensionUtil.dpToPx(this, 56f)
        // Fall back to the system dimension if the cache is empty
        val statusBarHeight = StatusBarCache.statusBarHeight.takeIf { it > 0 }
            ?: com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        // With 168px and a 72px status bar the header becomes 240px tall. The padding below then
        // pushes its content under the status bar.
        headerLayoutParams.height = density + statusBarHeight
        binding.header.layoutParams = headerLayoutParams
        val topInset = StatusBarCache.statusBarHeight.takeIf { it > 0 }
            ?: com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        binding.header.setPadding(0, topInset, 0, 0)

        // RecyclerView
        binding.codeList.layoutManager = LinearLayoutManager(this)
        binding.codeList.adapter = adapter
        binding.codeList.addOnScrollListener(
            app.util.HideKeyboardOnScroll(this)
        )

        // Search input
        binding.searchInput.addTextChangedListener(
            SearchTextWatcher(this, 1)
        )
        binding.searchInput.setOnEditorActionListener(
            EditorActionListener(this, 2)
        )

        // Clicks
        binding.closeButton.setOnClickListener(PickerClickListener(this, 0))
        // All three buttons share one listener class, each with its own integer.
        binding.confirmButton.setOnClickListener(PickerClickListener(this, 1))
        binding.addButton.setOnClickListener(PickerClickListener(this, 2))

        // The collectors only run while the activity is at least STARTED. They are cancelled when
        // it drops below that and relaunched when it returns, so during onCreate they have not
        // started yet.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 观察 codes 数据变化
                launch {
                    // collectLatest abandons an unfinished block when a newer list arrives.
                    // Reseeding selectedKeys keeps the selection collector diffing against what
                    // the adapter now holds.
                    viewModel.codes.collectLatest { codes ->
                        selectedKeys = viewModel.selectedKeys.value

                        // 注入数据
                        adapter.setData(codes, selectedKeys)
                        updateSelectAllIcon()

                        // Posting delays the runnable until the list has handled its pending
                        // layout.
                        binding.codeList.post(ActivityRunnable(this@WidgetCodePickerActivity, 3))

                        // 更新空状态视图
                        updateEmptyState()
                    }
                }

                // 观察选中项变化，增量通知 Adapter
                launch {
                    viewModel.selectedKeys.collectLatest { newKeys ->
                        val oldKeys = selectedKeys
                        // If the old set is empty every new key changed, and if the new set is
                        // empty every old key changed. Otherwise the result is the symmetric
                        // difference: old {a,b} and new {b,c} give {a,c}.
                        val changedKeys = if (oldKeys.isEmpty()) {
                            newKeys
                        } else if (newKeys.isEmpty()) {
                            oldKeys
                        } else {
                            // 差异计算
                            (oldKeys - newKeys) + (newKeys - oldKeys)
                        }
                        selectedKeys = newKeys
                        // The adapter gets the full selection plus only the changed keys, so it
                        // can limit which rows it refreshes.
                        adapter.updateSelection(newKeys, changedKeys)
                        updateSelectAllIcon()
                    }
                }

                // 观察 UI 事件
                launch {
                    // Uses collect rather than collectLatest, so a new event never cancels one
                    // still being handled.
                    viewModel.events.collect(UiEventCollector(this@WidgetCodePickerActivity))
                }
            }
        }

        // Runs before the collectors start, since the activity only reaches STARTED after initView
        // returns.
        viewModel.load()

        // Runs on every initView call, whatever extras the intent carries.
        ActivityNavigator.navigate(
            activity = this,
            intentAction = com.facebook.appevents.m_2.e("", ""),
            targetActivityClassName = com.facebook.appevents.m_2.e("", "")
        )

        val ottWidgetId = intent.getStringExtra(com.facebook.appevents.m_2.e("", ""))
        // Maps the extra to a target class name. A missing or unmatched value gives null, which
        // skips the second navigation.
        val statusForGuide = when (ottWidgetId) {
            com.facebook.appevents.m_2.e("", "") -> com.facebook.appevents.m_2.e("", "")
            com.facebook.appevents.m_2.e("", "") -> com.facebook.appevents.m_2.e("", "")
            else -> null
        }
        if (statusForGuide != null) {
            ActivityNavigator.navigate(
                activity = this,
                intentAction = com.facebook.appevents.m_2.e("", ""),
                targetActivityClassName = statusForGuide
            )
        }
    }

    // Shows the empty view only when a search query matches nothing
    fun updateEmptyState() {
        val query = binding.searchInput.text?.toString()
        // A null text counts as an empty query, so the empty view appears only while a query is
        // typed and the adapter shows no items.
        val showEmpty = (query ?: "").length > 0 && adapter.displayedItems.size == 0
        (binding.emptyView.root as ConstraintLayout).visibility = if (showEmpty) View.VISIBLE else View.GONE
        // The add button is hidden exactly when the empty view is shown.
        binding.addButton.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }

    // Swaps the select-all icon depending on whether every item is selected
    fun updateSelectAllIcon() {
        binding.selectAllIcon.setImageResource(if (adapter.isAllSelected()) R.drawable.ic_check_selected else R.drawable.ic_check_unselected)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
