/*
 * Shows the authenticators that belong to one category, which is found by a name passed in the
 * launching intent. initView styles the status and navigation bars and sizes the toolbar. It then
 * picks a data source from the intent's mode extra, looks up the category, sets the title, wires
 * the click handlers and attaches the list adapter. It then loads the category's entries and
 * subscribes to the authenticator event bus. onDestroy disposes that subscription and clears the
 * held references and the state field.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.activity.CategoryCodesSource as ActionCallback
import authenticator.two.factor.authentication.otp.ui.adapter.CategoryAuthsInCategoryAdapter
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.PlainBindingActivity as BaseActivity
import androidx.viewbinding.ViewBinding as LayoutBinding
import statusbar.StatusBarCache
import app.util.UiHelpers
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import dao.CategoryDaoImpl
import database.AppDatabase
import app.binding.ActivityCategoryEditBinding
import entity.CategoryEntity
import authenticator.two.factor.authentication.otp.db.observable.AuthenticatorEntityObservable as AuthEventBus
import format.CategoryNameFormatter
import functions.ObserverFunctions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.ObservableFilter
import mainthread.MainThreadSchedulers
import navigationbar.NavigationBarStyle
import observer.CategoryAuthsObserver
import io.reactivex.schedulers.Schedulers as SchedulerPool
import source.AuthDataSource
import statusbar.StatusBarStyle
import storage.JsonDatabase

class CategoryEditActivity : BaseActivity() {
    /**
     * Stays null when findByName finds no match; the title then shows nothing and loadAuths
     * queries with its fallback name.
     */
    @JvmField
    var category: CategoryEntity? = null
    @JvmField
    var adapter: CategoryAuthsInCategoryAdapter? = null
    /**
     * Must be assigned before loadAuths runs; initView assigns it at the mode switch, ahead of the
     * loadAuths call.
     */
    lateinit var dataSource: AuthDataSource
    @JvmField
    var subscription: io.reactivex.disposables.Disposable? = null
    /**
     * Reset to 0 in onDestroy.
     */
    @JvmField
    var state = 0
    /**
     * Handed to the adapter, so item events from the list reach this activity through it.
     */
    @JvmField
    val itemListener: CategoryEditListener = CategoryEditListener(this)

    companion object {
        // Runs once, when the class is first loaded, before the two key fields below are
        // initialised.
        init {
            m_2.e("", "")
        }

        // Key for the category name that initView passes to the DAO lookup.
        @JvmField
        val EXTRA_CATEGORY_NAME: String = m_2.e("", "")

        // Key for the integer mode read in initView; an absent extra reads as 0.
        @JvmField
        val EXTRA_MODE: String = m_2.e("", "")
    }

    override fun inflateBinding(inflater: LayoutInflater): LayoutBinding? {
        return ActivityCategoryEditBinding.inflate(inflater)
    }

    override fun initView(bundle: Bundle?) {
        StatusBarStyle.setStatusBarColor(this)
        NavigationBarStyle.setNavBarColor(this)
        // Both branches keep a transparent status bar padded by statusBarView; only the
        // hidden-navigation case goes full screen.
        if (ThemeUtils.isNavigationBarHidden(this)) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar((binding as ActivityCategoryEditBinding).statusBarView)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
            immersionBar.titleBar((binding as ActivityCategoryEditBinding).statusBarView)
            immersionBar.transparentNavigationBar()
            immersionBar.init()
        }
        run {
            // Toolbar grows by the status bar height, falling back to the system value when no height is cached
            val layoutParams = (binding as ActivityCategoryEditBinding).toolbarLayout.getLayoutParams()
            // Example: with a cached height of 0 and a system status bar height of 24, the toolbar
            // height becomes the _64sdp value plus 24.
            val toolbarHeight = resources.getDimension(R.dimen._64sdp).toInt()
            val cachedHeight = StatusBarCache.height
            layoutParams.height = toolbarHeight + (if (cachedHeight <= 0) ImmersionBar.getStatusBarHeight(this) else cachedHeight)
            (binding as ActivityCategoryEditBinding).toolbarLayout.setLayoutParams(layoutParams)
            // The top padding uses the same status bar height, so toolbar content starts below the
            // status bar while the extra height holds the bar area.
            val horizontalPadding = resources.getDimension(R.dimen._10sdp).toInt()
            val cachedTopPadding = StatusBarCache.height
            (binding as ActivityCategoryEditBinding).toolbarLayout.setPadding(horizontalPadding, if (cachedTopPadding <= 0) ImmersionBar.getStatusBarHeight(this) else cachedTopPadding, (resources.getDimension(R.dimen._10sdp).toInt()), 0)
        }
        (binding as ActivityCategoryEditBinding).coordinatorLayout.post(CategoryEditTask(this, 1))
        val name: String? = intent.getStringExtra(EXTRA_CATEGORY_NAME)
        val mode: Int = intent.getIntExtra(EXTRA_MODE, 0)
        // Only mode 1 selects JsonDatabase; 0 and any unknown value both get the
        // CategoryCodesSource-backed source.
        dataSource = when (mode) {
            0 -> ActionCallback(this)
            1 -> JsonDatabase(this)
            else -> ActionCallback(this)
        }
        // Runs on the calling thread; a name with no match leaves category null.
        category = (AppDatabase.getInstance(this).categoryDao() as CategoryDaoImpl).findByName(name)

        ((binding as ActivityCategoryEditBinding).titleText).text = category?.let { category ->
            CategoryNameFormatter.displayName(this, category)
        } ?: ""

        (binding as ActivityCategoryEditBinding).actionImage.setOnClickListener(CategoryEditClickHandler(this, 0))

        (binding as ActivityCategoryEditBinding).actionLayout.setOnClickListener(CategoryEditClickHandler(this, 1))

        // Repeated taps within 1000 ms are ignored, unlike the two plain listeners above.
        UiHelpers.setDebouncedClick((binding as ActivityCategoryEditBinding).debouncedActionLayout, 1000L, CategoryEditClickHandler(this, 2))

        run {
            val adapter = CategoryAuthsInCategoryAdapter(this, itemListener)
            this.adapter = adapter
            val recyclerView = (binding as ActivityCategoryEditBinding).recyclerView
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this)
        }
        // Called after the adapter is set, so the observer has a list to fill.
        loadAuths()
        // The event stream is subscribed on the io pool and delivered on the main thread, so
        // handlers may touch views.
        val events = AuthEventBus.events.subscribeOn(SchedulerPool.io()).observeOn(MainThreadSchedulers.main())
        val eventFilter = CategoryEditListener(this)
        // The filter and the consumer are separate CategoryEditListener instances; the Disposable
        // is kept so onDestroy can end the subscription.
        subscription = ObservableFilter(events, eventFilter).subscribe(CategoryEditListener(this), ObserverFunctions.ON_ERROR)
    }

    fun loadAuths() {
        // A null category falls back to a decoded default name instead of failing.
        val auths = dataSource.observeAuths(category?.name ?: m_2.e("", ""))
        // This load is bound to the activity's lifetime, so it needs no disposal in onDestroy.
        UiHelpers.inBackgroundUntilDestroyed(auths, this).subscribe(CategoryAuthsObserver(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()

        // The null check covers a destroy that happens before initView has stored the
        // subscription.
        if (subscription != null) subscription!!.dispose()

        adapter = null
        category = null
        state = 0
    }
}
