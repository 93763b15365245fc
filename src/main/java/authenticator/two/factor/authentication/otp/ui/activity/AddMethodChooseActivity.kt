/*
 * Shows a searchable list of tutorial entries for adding a two-factor method, built from a JSON
 * string held in PreferenceStore. initView sets up the status bar and toolbar sizing, the click
 * listeners, the search stream and the RecyclerView, then calls loadTutorials. loadTutorials
 * either fills the adapter, shows the empty state, or shows the loading view and posts a retry
 * after 2000 ms. The search field stays disabled until one of the first two outcomes happens. The
 * back key and the back button both go through onBackAction, which sets an ad placement before
 * showing an ad.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ad.AdManager
import authenticator.two.factor.authentication.otp.ui.adapter.AddMethodTutorialAdapter
import android.app.Dialog as AppDialog
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.DeviceUtils
import authenticator.two.factor.authentication.otp.util.EventLogger
import authenticator.two.factor.authentication.otp.util.BackupPreferences as PreferenceStore
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as TrackingState
import authenticator.two.factor.authentication.otp.util.ViewUtils
import app.base.BaseActivity
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import data.TutorialItem
import app.binding.AddMethodChooseBinding
import com.journeyapps.barcodescanner.ScanOptions as IntentBuilder
import app.rx.TextViewTextObservable as SearchTextObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as MainSchedulers
import setup.ActivitySetup as ScreenInitializer
import setup.ActivitySetup as StartupInitializer
import statusbar.StatusBarCache as StatusBarInfo
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class AddMethodChooseActivity :
    BaseActivity<AddMethodChooseBinding>() {
    /**
     * Assigned in initView before loadTutorials runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AddMethodTutorialAdapter
    /**
     * Both dialogs are nullable and are dismissed (if showing) and cleared in onDestroy.
     */
    var loadingDialog: AppDialog? = null
    var confirmDialog: AppDialog? = null


    /**
     * A property initializer, so registration happens at construction, before the activity is
     * started, as registerForActivityResult requires. Results are delivered to AddMethodCallback.
     */
    val resultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        AddMethodCallback(this)
    )

    override fun inflateBinding(inflater: LayoutInflater): AddMethodChooseBinding =
        AddMethodChooseBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        StartupInitializer.attach(this)
        ScreenInitializer.attach(this)

        // Both branches make the status bar transparent and pad statusBarView. The first also
        // hides the navigation bar and goes full screen, while the second keeps it as a
        // transparent bar.
        if (ThemeUtils.shouldHideNavigationBar(this)) {
            val bar = com.gyf.immersionbar.ImmersionBar.with(this)
            bar.transparentStatusBar()
            bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            bar.titleBar(binding.statusBarView)
            bar.fullScreen(true)
            bar.init()
        } else {
            val bar = com.gyf.immersionbar.ImmersionBar.with(this)
            bar.transparentStatusBar()
            bar.transparentNavigationBar()
            bar.titleBar(binding.statusBarView)
            bar.init()
        }
        // Toolbar height is 56dp plus the status bar height (cached value or system dimension)
        val toolbarHeight = DeviceUtils.dp2px(this, 56f)
        // A value of zero or less means nothing is cached, so the system height is used. Example:
        // 56dp at density 3 gives 168px; with a 72px status bar the toolbar is 240px tall.
        val cachedHeight = StatusBarInfo.height
        binding.clToolbar.layoutParams
            .apply {
                height = toolbarHeight + if (cachedHeight <= 0) {
                    com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@AddMethodChooseActivity)
                } else {
                    cachedHeight
                }
            }
            .also { binding.clToolbar.layoutParams = it }
        // The toolbar's height includes the status bar, so this top padding pushes its contents
        // below that area.
        val cachedPadding = StatusBarInfo.height
        val statusHeight = if (cachedPadding <= 0) {
            com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        } else {
            cachedPadding
        }
        binding.clToolbar.setPadding(0, statusHeight, 0, 0)

        // 1. Setup click listeners
        binding.llBack.setOnClickListener(AddMethodClickListener(this, 0))
        binding.llScan.setOnClickListener(AddMethodClickListener(this, 1))
        binding.llClear.setOnClickListener(AddMethodClickListener(this, 2))
        binding.ivRequest.setOnClickListener(AddMethodClickListener(this, 4))

        // 2. Setup Search Logic
        binding.etSearch.isEnabled = false
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this, 0))
        binding.etSearch.setOnTouchListener(SearchTouchListener(this))
        binding.ivSearch.setOnClickListener(AddMethodClickListener(this, 3))
        val etSearch = binding.etSearch
        // distinctUntilChanged drops text equal to the previous emission. observeOn hands values
        // to AddMethodConsumer on the main thread, where views may be touched.
        val debounced = SearchTextObservable(etSearch).d(TimeUnit.MILLISECONDS)
        debounced.distinctUntilChanged()
            .observeOn(MainSchedulers.mainThread())
            .subscribe(AddMethodConsumer(this, 0))

        // 3. Setup RecyclerView
        adapter = AddMethodTutorialAdapter(AddMethodCallback(this), AddMethodCallback(this))
        binding.rvTutorials.layoutManager = LinearLayoutManager(this)
        binding.rvTutorials.addItemDecoration(
            SpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_xxl),
                5
            )
        )
        // Replayed by scheduleLayoutAnimation each time loadTutorials fills the list.
        binding.rvTutorials.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            this,
            R.anim.layout_animation_fall_down
        )
        binding.rvTutorials.adapter = adapter
        binding.rvTutorials.addOnScrollListener(app.util.HideKeyboardOnScroll(this))

        // 4. Setup Empty State Buttons
        binding.includeEmpty.btnEmptyAction.setOnClickListener(AddMethodClickListener(this, 5))
        binding.layoutRequest.tvRequest.setOnClickListener(AddMethodClickListener(this, 6))

        // 5. Load Data
        loadTutorials()
        // The logged event name and extra string depend on whether isOldUser is true.
        if (ActivityUtils.isOldUser(this)) {
            val eventName = m_2.e("", "")
            val page = TrackingState.pageTag
            EventLogger.log(this, eventName, null, m_2.e("", ""))
        } else {
            val eventName = m_2.e("", "")
            val page = TrackingState.pageTag
            EventLogger.log(this, eventName, null, m_2.e("", ""))
        }
    }

    /**
     * The placement is assigned before showAd so that it is already set when the ad is requested.
     * AddMethodConsumer(this, 1) receives the outcome of showAd.
     */
    fun onBackAction() {
        if (ActivityUtils.isOldUser(this)) {
            TrackingState.adPlacement = m_2.e("", "")
        } else {
            TrackingState.adPlacement = m_2.e("", "")
        }
        AdManager.showAd(this, AddMethodConsumer(this, 1))
    }

    /**
     * The capture activity is chosen by isOldUser. The orientation is unlocked and the beep is
     * off. The intent is launched with startActivity, so no result comes back through
     * resultLauncher.
     */
    fun openScanner() {
        val builder = IntentBuilder()
        builder.setCaptureActivity(if (ActivityUtils.isOldUser(this)) ScanActivityNoGuideOldUser::class.java
        else ScanActivityNoGuideNewUser::class.java)
        builder.setPrompt(m_2.e("", ""))
        builder.setOrientationLocked(false)
        builder.setBeepEnabled(false)
        startActivity(builder.createScanIntent(this))
    }

    fun loadTutorials() {
        // A null or empty config shows the loading view and posts AddMethodRunnable after 2000 ms,
        // then returns without touching the list.
        val json = PreferenceStore.getInstance(this).getTutorialConfig()?.takeIf { it.isNotEmpty() } ?: run {
            showContent()
            binding.rvTutorials.postDelayed(AddMethodRunnable(this, 0), 2000L)
            return
        }
        binding.includeLoading.nsvLoading.isVisible = false
        // A JSONException anywhere discards every item parsed so far. The list becomes empty,
        // which leads to showEmptyState.
        val list = try {
            val rootObj = JSONObject(json)
            val prefixUrl = rootObj.optString(m_2.e("", ""))
            val prefixLogo = rootObj.optString(m_2.e("", ""))
            val array2FA = rootObj.optJSONArray(m_2.e("", ""))
            val list = mutableListOf<TutorialItem>()
            // A missing array is skipped, and elements that are not JSON objects are skipped via
            // continue.
            if (array2FA != null) for (i in 0 until array2FA.length()) {
                val obj = array2FA.optJSONObject(i) ?: continue
                val item = TutorialItem()
                item.title = obj.optString(m_2.e("", ""))
                // Local icon path is built from the lower-cased title without spaces
                val formattedName = (item.title ?: "").lowercase(Locale.ENGLISH).replace(" ", "")
                    .replace(m_2.e("", ""), "")
                item.iconPath = prefixLogo + formattedName + m_2.e("", "")
                item.link = prefixUrl + obj.optString(m_2.e("", ""))
                item.description = obj.optString(m_2.e("", ""), "")
                item.localIcon = true
                // One specific title is swapped for another display title.
                if (TextUtils.equals(item.title, m_2.e("", ""))) item.title = m_2.e("", "")
                list += item
            }
            // Entries in the second array take their icon path straight from the JSON and are
            // marked as non-local icons.
            val array2FAYubikey = rootObj.optJSONArray(m_2.e("", ""))
            if (array2FAYubikey != null) for (i in 0 until array2FAYubikey.length()) {
                val obj = array2FAYubikey.optJSONObject(i) ?: continue
                val item = TutorialItem()
                item.title = obj.optString(m_2.e("", ""))
                item.iconPath = obj.optString(m_2.e("", ""))
                item.link = prefixUrl + obj.optString(m_2.e("", ""))
                item.description = obj.optString(m_2.e("", ""), "")
                item.localIcon = false
                list += item
            }
            list
        } catch (e: JSONException) {
            AppLogger.logError(m_2.e("", "") + e.message)
            emptyList()
        }
        // The list is empty when both arrays are missing or empty, or when parsing failed.
        if (list.isEmpty()) return showEmptyState()

        binding.includeEmpty.emptyContainer.isVisible = false
        binding.rvTutorials.isVisible = true
        binding.etSearch.isEnabled = true
        // toMutableList hands the adapter its own mutable list.
        adapter.setNewData(list.toMutableList())
        binding.rvTutorials.scheduleLayoutAnimation()
    }

    /**
     * Only records an analytics event carrying the url; nothing in this method opens it.
     */
    fun openLink(url: String?) {
        if (ActivityUtils.isOldUser(this)) {
            val eventName = m_2.e("", "")
            val page = TrackingState.pageTag
            EventLogger.log(this, eventName, url, m_2.e("", ""))
        } else {
            val eventName = m_2.e("", "")
            val page = TrackingState.pageTag
            EventLogger.log(this, eventName, url, m_2.e("", ""))
        }
    }

    /**
     * Also hides the request layout. The search field is enabled so the user can still type.
     */
    fun showEmptyState() {
        binding.rvTutorials.isVisible = false
        binding.layoutRequest.clRequest.isVisible = false
        binding.includeEmpty.emptyContainer.isVisible = true
        binding.etSearch.isEnabled = true
    }

    /**
     * Resets the loading view: the text is hidden and the padding is zeroed. The top margin is
     * written back only when it is non-zero, which avoids a needless layout pass.
     */
    fun showContent() {
        binding.includeLoading.tvLoading.isVisible = false
        binding.includeLoading.nsvLoading.setPadding(0, 0, 0, 0)
        (binding.includeLoading.llLoading.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.takeIf { it.topMargin != 0 }
            ?.also {
                it.topMargin = 0
                binding.includeLoading.llLoading.layoutParams = it
            }
        binding.includeLoading.nsvLoading.isVisible = true
    }

    /**
     * On ACTION_DOWN outside the search bar, the keyboard is hidden. The event is always passed to
     * super, so the touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && ViewUtils.isTouchOutside(
                binding.llSearchBar,
                ev
            )
        ) {
            DeviceUtils.hideKeyboard(binding.llSearchBar)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
        confirmDialog?.takeIf { it.isShowing }?.dismiss()
        confirmDialog = null
    }

    /**
     * The back key is consumed and returns true, so the default finish is skipped; what happens
     * next is left to onBackAction and its ad callback.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackAction()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        init {
            m_2.e("", "")
        }
    }
}
