/*
 * Runs the screen for adding an authenticator account. It builds its view binding by hand, checks
 * the app's integrity, sets up an immersive toolbar, and offers scan, manual and upload entry
 * points plus a searchable list of service guides. The guide list is parsed from a JSON config
 * string from ConfigManager. While that string is empty, a skeleton shows and a delayed runnable
 * is posted; otherwise the list is filled at once. Typed text flows through an Rx text observable
 * into ColorfulSearchObserver, and taps go to listener classes that receive the activity. A local
 * broadcast receiver registered in initViews is removed in onDestroy, and permission results for
 * codes 107 and 108 lead to an interstitial, a stored flag, or a permission dialog.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseViewBindingActivity
import app.binding.ActivityColorfulAddBinding
import app.binding.ErrorViewBinding as IncludeLayoutBinding
import app.binding.ScrollContainerBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastHelper
import app.base.ActivityCallbacks
import strings.StringDecoder
import common.CommonUtils
import app.list.SpaceItemDecoration
import authenticator.two.factor.authentication.otp.util.DeviceUtils
import integrity.IntegrityCheck as TamperGuard
import integrity.IntegrityCheck as SignatureVerifier
import model.GuideAccountEntity
import app.rx.TextViewTextObservable
import com.journeyapps.barcodescanner.ScanOptions as ScanOptionsBuilder
import app.support.SupportHelper
import app.util.AppLogger
import app.util.ConfigManager
import app.util.DensityUtils
import app.util.KeyboardUtils
import app.util.LayoutWatcher
import app.util.PermissionHelper
import app.util.Prefs
import app.util.SpanUtils
import app.util.WebViewChecker
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdHelper
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import authenticator.two.factor.authentication.otp.base.event.EventReceiver
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity
import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog

import com.gyf.immersionbar.BarHide

import java.util.Arrays
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own ActivityCallbacks. Its onClick body is empty, so the per-view listener objects
 * set in initViews handle the taps instead.
 */
class ColorfulAddActivity : BaseViewBindingActivity<ActivityColorfulAddBinding>(), View.OnClickListener, ActivityCallbacks {

    /**
     * Non-null only between its registration in initViews and onDestroy, which unregisters it and
     * clears the field.
     */
    @JvmField
    var localEventReceiver: EventReceiver? = null
    /**
     * Created in initViews before it is attached to rvGuide. populateGuideList dereferences it
     * with !!, so that method must not run before initViews.
     */
    @JvmField
    var guideAdapter: Fa2GuideAdapter? = null
    /**
     * Built lazily by the first showPermissionDialog call and reused after that, so its builder
     * listener is set only once.
     */
    @JvmField
    var permissionDialog: PermissionRequireDialog? = null
    @JvmField
    var isSearching: Boolean = false

    /** The permission was granted from the permission dialog (reported when it closes). */
    @JvmField
    var setupDone: Boolean = false
    /**
     * Tied to the main looper. onDestroy removes all of its callbacks and messages, so nothing
     * posted through it runs after the activity is gone.
     */
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * These helpers take the activity as a parameter, so listener classes outside the activity can
     * drive its views.
     */
    companion object {
        const val DEFAULT_MODE: Int = 0

        // Branches on WebViewChecker.checkWebView. Only when it returns false does the no-result
        // panel hide, the guide frame reappear, the search box reset, and AuthWebActivity launch
        // with three decoded strings.
        @JvmStatic
        fun handleNoNetwork(activity: ColorfulAddActivity) {
            // Logged before the WebView check, so the event is recorded whether or not the web
            // page opens.
            activity.trackEvent(StringDecoder.decode("", ""))
            if (!WebViewChecker.checkWebView(activity)) {
                (activity.binding.layoutFa2NoSearchResult.rootLayout as ConstraintLayout).setVisibility(View.GONE)
                activity.binding.flRvGuide.setVisibility(View.VISIBLE)
                // The box is emptied and unfocused, and the keyboard hidden, before the web screen
                // is launched.
                activity.binding.etSearch.setText("")
                activity.binding.etSearch.clearFocus()
                KeyboardUtils.hideKeyboard(activity.binding.etSearch)
                AuthWebActivity.launch(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        /** The service list could not be loaded: the empty-list view (with its retry button) shows. */
        @JvmStatic
        fun showLoadFailed(activity: ColorfulAddActivity) = showNoResultsView(activity)

        // Swaps the guide list for the empty/error layout and re-enables the search box, which
        // initViews leaves disabled until data or this view appears.
        @JvmStatic
        fun showNoResultsView(activity: ColorfulAddActivity) {
            activity.binding.rvGuide.setVisibility(View.GONE)
            activity.binding.layoutRvNodata.getLayout().setVisibility(View.VISIBLE)
            activity.binding.etSearch.setEnabled(true)
        }
    }

    /**
     * Inflates without a parent, then looks up each needed child in layout order. The variable id
     * always holds the view being sought, so on the first miss the labeled loop breaks and the
     * resource name of that id is thrown in a NullPointerException. Several ids (the guide lines,
     * icons, add_account_method and fa_guide) are only checked for presence and not kept in the
     * binding.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityColorfulAddBinding {
        val view = inflater.inflate(R.layout.activity_colorful_add, null, false)
        var id = R.id.add_account_method
        // This do/while(false) body runs once; break@missing jumps past the return to the error
        // path at the end.
        missing@ do {
            if (CommonUtils.findChildViewById(R.id.add_account_method, view) == null) break@missing
            id = R.id.enter_add
            val enterAdd = CommonUtils.findChildViewById(R.id.enter_add, view) as ConstraintLayout? ?: break@missing
            id = R.id.enter_add_guide_line
            if (CommonUtils.findChildViewById(R.id.enter_add_guide_line, view) == null) break@missing
            id = R.id.enter_add_icon
            if (CommonUtils.findChildViewById(R.id.enter_add_icon, view) == null) break@missing
            id = R.id.et_search
            val etSearch = CommonUtils.findChildViewById(R.id.et_search, view) as EditText? ?: break@missing
            id = R.id.fa_guide
            if (CommonUtils.findChildViewById(R.id.fa_guide, view) == null) break@missing
            id = R.id.fl_rv_guide
            val flRvGuide = CommonUtils.findChildViewById(R.id.fl_rv_guide, view) as FrameLayout? ?: break@missing
            id = R.id.iv_back
            val ivBack = CommonUtils.findChildViewById(R.id.iv_back, view) as ImageView? ?: break@missing
            id = R.id.iv_search_delete
            val ivSearchDelete = CommonUtils.findChildViewById(R.id.iv_search_delete, view) as ImageView? ?: break@missing
            id = R.id.layout_fa2_no_search_result
            val noSearchResultView = CommonUtils.findChildViewById(R.id.layout_fa2_no_search_result, view) ?: break@missing
            // The no-search-result include is bound through IncludeLayoutBinding.bind, so its
            // inner children are not checked here.
            val noSearchResult = IncludeLayoutBinding.bind(noSearchResultView)
            id = R.id.layout_rv_nodata
            val noDataView = CommonUtils.findChildViewById(R.id.layout_rv_nodata, view) ?: break@missing
            // A missing child of the included layout is reported against the included view
            var childId = R.id.iv_no_wifi
            var noData: IncludeLayoutBinding? = null
            // A second one-pass loop for the no-data include. childId names the child being
            // sought; on a miss, noData stays null.
            child@ do {
                val ivNoWifi = CommonUtils.findChildViewById(R.id.iv_no_wifi, noDataView) as AppCompatImageView? ?: break@child
                childId = R.id.tv_error_message
                val tvErrorMessage = CommonUtils.findChildViewById(R.id.tv_error_message, noDataView) as TextView? ?: break@child
                childId = R.id.tv_error_title
                val tvErrorTitle = CommonUtils.findChildViewById(R.id.tv_error_title, noDataView) as TextView? ?: break@child
                childId = R.id.tv_retry
                val tvRetry = CommonUtils.findChildViewById(R.id.tv_retry, noDataView) as TextView? ?: break@child
                // Built directly from the four children found above rather than through bind.
                noData = IncludeLayoutBinding(noDataView as ConstraintLayout, ivNoWifi, tvErrorMessage, tvErrorTitle, tvRetry, 1)
            } while (false)
            // Thrown here instead of through break@missing so that the message names the missing
            // inner child (childId), not the include's own id.
            if (noData == null) {
                val resourceName = noDataView.resources.getResourceName(childId)
                throw NullPointerException(StringDecoder.decode("", "") + resourceName)
            }
            id = R.id.ll_search
            val llSearch = CommonUtils.findChildViewById(R.id.ll_search, view) as LinearLayoutCompat? ?: break@missing
            id = R.id.ll_skeleton
            val skeletonView = CommonUtils.findChildViewById(R.id.ll_skeleton, view) ?: break@missing
            // A plain cast: if ll_skeleton exists but is not a NestedScrollView, a
            // ClassCastException is raised instead of the NullPointerException path.
            val skeletonScroll = skeletonView as NestedScrollView
            // The same scroll view fills both view arguments; later code reads it back through
            // scrollView.
            val skeleton = ScrollContainerBinding(1, skeletonScroll, skeletonScroll)
            id = R.id.rv_guide
            val rvGuide = CommonUtils.findChildViewById(R.id.rv_guide, view) as RecyclerView? ?: break@missing
            id = R.id.scan_add
            val scanAdd = CommonUtils.findChildViewById(R.id.scan_add, view) as ConstraintLayout? ?: break@missing
            id = R.id.scan_add_guide_line
            if (CommonUtils.findChildViewById(R.id.scan_add_guide_line, view) == null) break@missing
            id = R.id.scan_add_icon
            if (CommonUtils.findChildViewById(R.id.scan_add_icon, view) == null) break@missing
            id = R.id.statusBar
            val statusBar = CommonUtils.findChildViewById(R.id.statusBar, view) ?: break@missing
            id = R.id.toolbar
            val toolbar = CommonUtils.findChildViewById(R.id.toolbar, view) as ConstraintLayout? ?: break@missing
            id = R.id.upload_add
            val uploadAdd = CommonUtils.findChildViewById(R.id.upload_add, view) as ConstraintLayout? ?: break@missing
            id = R.id.upload_add_guide_line
            if (CommonUtils.findChildViewById(R.id.upload_add_guide_line, view) == null) break@missing
            id = R.id.upload_add_icon
            if (CommonUtils.findChildViewById(R.id.upload_add_icon, view) == null) break@missing
            // Reached only when every lookup above succeeded. The inflated root is cast to
            // ConstraintLayout for the binding.
            return ActivityColorfulAddBinding(
                view as ConstraintLayout,
                enterAdd, etSearch, flRvGuide, ivBack, ivSearchDelete,
                noSearchResult, noData, llSearch, skeleton, rvGuide, scanAdd,
                statusBar, toolbar, uploadAdd
            )
        } while (false)
        // id still holds the last value assigned before the failed lookup. For example, a miss on
        // the toolbar leaves id == R.id.toolbar, and that name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    /**
     * Order matters: the integrity checks run first, then bar and size setup, then listeners,
     * adapter and data, and finally broadcast registration. etSearch stays disabled until
     * populateGuideList or showNoResultsView enables it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        TamperGuard.check(this)
        // Compares a slice of the app signature with the expected value and aborts on mismatch
        try {
            // Takes characters 1764 up to 1795 (31 characters) of the signature string. A shorter
            // string throws StringIndexOutOfBoundsException, which the catch below turns into
            // fail().
            val signature = SignatureVerifier.getSignature(this).substring(1764, 1795)
            val signatureBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            // The branch depends on clock parity. An even millisecond count takes the partial byte
            // loop; an odd one compares the whole arrays with Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // checkLength is drawn from 0 up to size/2 exclusive, and indices 0..checkLength
                // inclusive are compared. For the 31-byte slice, size/2 is 15, so 1 to 15 leading
                // bytes are checked; checkLength 3 compares indices 0 to 3.
                val checkLength = SignatureVerifier.random.nextInt(0, signatureBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Running past the bound sets result to 134217728 (0x8000000); a mismatch sets
                    // 16 instead.
                    if (index > checkLength) {
                        result = 134217728
                        break
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // 134217728 xor 0x8000000 is 0, so only a loop that got past checkLength without a
                // mismatch avoids fail(). 16 xor 0x8000000 is nonzero and calls fail().
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // The settings give a transparent status bar with dark icons, a hidden navigation bar, the
        // statusBar view as title-bar spacer, full screen, and keyboard adjustment. They take
        // effect when init() is called.
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        immersionBar.titleBar(binding.statusBar)
        immersionBar.fullScreen(true)
        immersionBar.keyboardEnable(true)
        immersionBar.init()
        val layoutParams = binding.toolbar.getLayoutParams()
        // The toolbar height is 56dp plus the status bar height, and the status bar height also
        // becomes its top padding, so its content sits below the status bar. For example, at
        // density 3 with a 72px status bar: 168 + 72 = 240px.
        layoutParams.height = DensityUtils.dp2px(this, 56.0f) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        binding.toolbar.setLayoutParams(layoutParams)
        binding.toolbar.setPadding(
            DensityUtils.dp2px(this, 18.0f), com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this),
            DensityUtils.dp2px(this, 18.0f), 0
        )
        val outMetrics = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(outMetrics)
        val heightPixels = outMetrics.heightPixels
        val layoutParams1 = binding.llSearch.getLayoutParams() as ConstraintLayout.LayoutParams
        // Non-tablet displays at most 1280px tall get a 6dp search margin and 12dp top padding on
        // the no-result panel. Tablets and taller displays get 12dp and 52dp.
        if ((heightPixels <= 1280) && !DeviceUtils.isTablet(this)) {
            layoutParams1.topMargin = DensityUtils.dp2px(this, 6.0f)
            (binding.layoutFa2NoSearchResult.rootLayout as ConstraintLayout).setPadding(0, DensityUtils.dp2px(this, 12.0f), 0, 0)
        } else run {
            (binding.layoutFa2NoSearchResult.rootLayout as ConstraintLayout).setPadding(0, DensityUtils.dp2px(this, 52.0f), 0, 0)
            layoutParams1.topMargin = DensityUtils.dp2px(this, 12.0f)
        }
        // Setting the params again applies the changed margin.
        binding.llSearch.setLayoutParams(layoutParams1)
        binding.ivBack.setOnClickListener(ColorfulAddClickListener(this))
        binding.layoutFa2NoSearchResult.messageView.setOnClickListener(ColorfulAddClickListener2(this))
        binding.layoutRvNodata.actionView.setOnClickListener(ColorfulAddEmptyCheckClick(this))
        binding.scanAdd.setOnClickListener(ColorfulAddClickListener3(this))
        binding.enterAdd.setOnClickListener(ColorfulAddAdClickListener(this))
        binding.uploadAdd.setOnClickListener(ColorfulAddClickListener4(this))
        // Disabled until the guide list or the empty view is shown.
        binding.etSearch.setEnabled(false)
        binding.etSearch.setOnEditorActionListener(ColorfulAddEditorActionListener(this))
        binding.etSearch.setOnTouchListener(ColorfulAddTouchListener(this))
        binding.ivSearchDelete.setOnClickListener(ClearInputClickListener2(this))
        // Text changes pass through operator a with millisecond units, then distinctUntilChanged
        // drops a repeated query. Results are observed on the Android main thread, so the observer
        // may touch views.
        val debounced = TextViewTextObservable(binding.etSearch).a(TimeUnit.MILLISECONDS)
        debounced.distinctUntilChanged()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ColorfulSearchObserver(this))
        binding.rvGuide.setLayoutManager(LinearLayoutManager(this))
        binding.rvGuide.addItemDecoration(SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_12)))
        // The adapter gets an item-click listener and a CallbackDispatcher; their behavior lives
        // in those classes.
        guideAdapter = Fa2GuideAdapter(ColorfulAddItemClickListener(this), CallbackDispatcher(this, 6))
        binding.rvGuide.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_animation))
        binding.rvGuide.setAdapter(this.guideAdapter)
        binding.rvGuide.addOnScrollListener(ColorfulScrollListener(this))
        // When the config string is null or empty, the skeleton shows and ColorfulAddRunnable runs
        // after 2000 ms; otherwise the skeleton hides and the list fills at once. The runnable is
        // posted on rvGuide, not mainHandler, so onDestroy's removeCallbacksAndMessages does not
        // remove it.
        if (TextUtils.isEmpty(getSearchText())) {
            (binding.llSkeleton.scrollView as NestedScrollView).setVisibility(View.VISIBLE)
            binding.rvGuide.postDelayed(ColorfulAddRunnable(this), 2000L)
        } else run {
            hideSkeleton()
            populateGuideList()
        }
        // Two decoded actions are registered; onEvent compares incoming events against two decoded
        // names and finishes the activity on a match.
        val localFilter = IntentFilter()
        localFilter.addAction(StringDecoder.decode("", ""))
        localFilter.addAction(StringDecoder.decode("", ""))
        localEventReceiver = EventReceiver(this)
        // Registered on the same LocalBroadcastManager instance that onDestroy later uses to
        // unregister it.
        BroadcastHelper.getInstance(this)
            .registerReceiver(localEventReceiver!!, localFilter)
        // Whenever LayoutWatcher reports onShown, the decor view gets hide-navigation,
        // stable-layout and immersive-sticky flags again. onHidden does nothing.
        LayoutWatcher.watch(this, object : LayoutWatcher.LayoutCallback {
            override fun onShown() {
                getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
            }

            override fun onHidden() {
            }
        })
        this.secureMode = true
    }

    /** What the user typed in the search box. */
    fun getQuery(): String = binding.etSearch.text?.toString() ?: ""

    /**
     * Reads the config JSON from ConfigManager on every call; nothing in this class caches it.
     */
    fun getSearchText(): String? {
        return ConfigManager.getInstance(this).getConfigJson()
    }

    /**
     * Opens the barcode scanner with ScanActivity as the capture screen, one decoded barcode
     * format, orientation unlocked and beep off. It is started with startActivity, so no scan
     * result comes back to this activity through onActivityResult.
     */
    fun openScanner() {
        val scanOptions = ScanOptionsBuilder()
        scanOptions.setCaptureActivity(ScanActivity::class.java)
        scanOptions.setDesiredBarcodeFormats(listOf(*arrayOf(StringDecoder.decode("", ""))))
        scanOptions.addExtra(
            "SCAN_ORIENTATION_LOCKED",
            false
        )
        scanOptions.addExtra(
            "BEEP_ENABLED",
            false
        )
        startActivity(scanOptions.createScanIntent(this))
    }

    /**
     * Logs two events: the caller's parameter under one decoded name, then a fixed decoded pair.
     */
    fun trackEvent(param: String) {
        CommonUtils.logEvent(this, StringDecoder.decode("", ""), param)
        CommonUtils.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Sets the no-result title from R.string.enter_add_err with keyword highlighting, then applies
     * the two View visibility constants. For example, (VISIBLE, GONE) shows the error in place of
     * the guide frame.
     */
    fun updateErrorVisibility(layoutVisibility: Int, frameVisibility: Int) {
        binding.layoutFa2NoSearchResult.titleView.setText(SpanUtils.highlightKeywords(this, getString(R.string.enter_add_err)))
        (binding.layoutFa2NoSearchResult.rootLayout as ConstraintLayout).setVisibility(layoutVisibility)
        binding.flRvGuide.setVisibility(frameVisibility)
    }

    /**
     * Shows the list, hides the empty view and enables search, then builds the entries from the
     * config JSON. Entries from the first array are marked recommended, and their keyword is
     * derived from the name. Entries from the second array take their keyword straight from the
     * JSON and are not recommended. Both kinds use the shared description prefix plus a per-entry
     * field.
     */
    fun populateGuideList() {
        binding.rvGuide.setVisibility(View.VISIBLE)
        binding.layoutRvNodata.getLayout().setVisibility(View.GONE)
        binding.etSearch.setEnabled(true)
        val guideAdapter = this.guideAdapter
        val list = ArrayList<GuideAccountEntity>()
        try {
            // A malformed config throws JSONException, which is rethrown as RuntimeException, so
            // bad JSON ends the screen with a crash rather than the empty view.
            val jsonObject = JSONObject(getSearchText())
            val popularAccounts = jsonObject.optJSONArray(StringDecoder.decode("", ""))
            val descriptionPrefix = jsonObject.optString(StringDecoder.decode("", ""))
            val popularPrefix = jsonObject.optString(StringDecoder.decode("", ""))
            // A missing array is skipped. A config with neither array yields an empty list.
            if (popularAccounts != null) {
                for (i in 0..<popularAccounts.length()) {
                    val guideEntry = GuideAccountEntity()
                    // Each element must be a JSON object. Any other type throws
                    // ClassCastException, which the JSONException catch does not handle.
                    val obj = popularAccounts.get(i) as JSONObject
                    guideEntry.name = obj.optString(StringDecoder.decode("", ""))
                    // The name is lowercased with the default locale, spaces and one decoded
                    // substring are removed, then the prefix and a decoded suffix are added. For
                    // example, "Google Drive" becomes "googledrive" before those parts. In a
                    // Turkish locale, "I" lowercases to a dotless i.
                    guideEntry.keyword = popularPrefix + guideEntry.name
                        .lowercase(Locale.getDefault())
                        .replace(" ", "")
                        .replace(StringDecoder.decode("", ""), "") + StringDecoder.decode("", "")
                    guideEntry.description = (descriptionPrefix + obj.optString(StringDecoder.decode("", "")))
                    guideEntry.recommended = true
                    list.add(guideEntry)
                }
            }

            val additionalAccounts = jsonObject.optJSONArray(StringDecoder.decode("", ""))
            if (additionalAccounts != null) {
                for (i in 0..<additionalAccounts.length()) {
                    val guideEntry = GuideAccountEntity()
                    val obj = additionalAccounts.get(i) as JSONObject
                    guideEntry.name = obj.optString(StringDecoder.decode("", ""))
                    guideEntry.keyword = obj.optString(StringDecoder.decode("", ""))
                    guideEntry.description = (descriptionPrefix + obj.optString(StringDecoder.decode("", "")))
                    guideEntry.recommended = false
                    list.add(guideEntry)
                }
            }
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }

        // Replaces the adapter's data with the full list built above.
        guideAdapter!!.setNewData(list)
        CommonUtils.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val eventCategory = StringDecoder.decode("", "")
        val eventKey: String
        val eventLabel: String

        // The decoded label of the last event depends on whether SupportHelper's stored set is
        // empty.
        if (SupportHelper.getStoredSet(this).isEmpty()) {
            eventKey = ""
            eventLabel = ""
        } else {
            eventKey = ""
            eventLabel = "D9QMosd5"
        }
        CommonUtils.logEvent(this, eventCategory, StringDecoder.decode(eventKey, eventLabel))
    }

    /**
     * Uses one dialog instance. Each call updates the type, shows the dialog, then sets a new
     * dismiss listener carrying this type, replacing the previous one.
     */
    fun showPermissionDialog(type: PermissionRequireDialog.PermissionType?) {
        if (permissionDialog == null) {
            val builder: PermissionRequireDialog.Builder = PermissionRequireDialog.Builder(this)
            builder.listener = ColorfulAddPermissionListener(this)
            this.permissionDialog = PermissionRequireDialog(builder)
        }

        permissionDialog!!.setPermissionType(type)
        permissionDialog!!.show()
        permissionDialog!!.setOnDismissListener(ColorfulAddPermissionDismissListener(this, type))
    }

    fun hideSkeleton() {
        (binding.llSkeleton.scrollView as NestedScrollView).setVisibility(View.GONE)
    }

    /**
     * An ACTION_DOWN outside llSearch hides the keyboard. The event still goes to super, so the
     * tap also reaches its target view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_DOWN) && SpanUtils.isTouchOutside(event, binding.llSearch)) {
            KeyboardUtils.hideKeyboard(binding.llSearch)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Allows app-open ads only while the activity is neither finishing nor destroyed and
     * AppOpenAdManager.isBillingFlowActive is false.
     */
    override fun allowsOpenAd(): Boolean {
        val hostActivity = this
        return !(hostActivity.isFinishing() || hostActivity.isDestroyed) && !AppOpenAdManager.isBillingFlowActive
    }

    /**
     * Returns true unconditionally.
     */
    fun usesDefaultBar(): Boolean {
        return true
    }

    /**
     * Calls super first, then finishes on either of two decoded event names.
     */
    override fun onEvent(intent: Intent, event: String?) {
        super.onEvent(intent, event)
        if ((StringDecoder.decode("", "") == event) || (StringDecoder.decode("", "") == event)) {
            finish()
        }
    }

    /**
     * Does not call super. It sets the ad placement and shows an interstitial; leaving the screen
     * is left to DispatchCallback.
     */
    override fun onBackPressed() {
        CommonUtils.adPlacement = StringDecoder.decode("", "")
        AdHelper.showInterstitial(this, DispatchCallback(this, 1))
    }

    override fun onClick(view: View?) {
    }

    /**
     * Clears the field after unregistering, so a repeated call skips the unregister step. It then
     * drops all pending mainHandler work.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (localEventReceiver != null) {
            BroadcastHelper.getInstance(this).unregisterReceiver(localEventReceiver!!)
            localEventReceiver = null
        }
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The toolbar home item finishes the activity; other items go to super.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Sets isBillingFlowActive to true on every permission result. This makes allowsOpenAd return
     * false, and nothing in this class sets it back.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppOpenAdManager.isBillingFlowActive = true
        // Code 107 checks a decoded permission string with camera logging; code 108 checks
        // PermissionHelper.getPermissionString with storage logging.
        if (requestCode == 107) {
            PermissionHelper.handleResult(
                this,
                StringDecoder.decode("", ""),
                grantResults,
                object : PermissionHelper.PermissionCallback {
                    // Logs the denial and stores false under a decoded preference key.
                    override fun onDenied() {
                        CommonUtils.logCameraEvent(
                            this@ColorfulAddActivity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        Prefs.putBoolean2(
                            this@ColorfulAddActivity,
                            StringDecoder.decode("", ""), false
                        )
                    }

                    // Logs the grant, then shows an interstitial; CallbackDispatcher continues
                    // once the ad flow calls it.
                    override fun onGranted() {
                        CommonUtils.logCameraEvent(
                            this@ColorfulAddActivity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        AdHelper.showInterstitial(
                            this@ColorfulAddActivity,
                            CallbackDispatcher(this@ColorfulAddActivity, 1)
                        )
                    }

                    // Reads a flag that defaults to true. When it is true, the rejection is only
                    // logged; when it is false, the CAMERA permission dialog opens. In both cases
                    // false is written afterwards.
                    override fun onRejected() {
                        if (Prefs
                                .getBoolean2(
                                    this@ColorfulAddActivity,
                                    StringDecoder.decode("", ""),
                                    true
                                )
                        ) {
                            CommonUtils.logCameraEvent(
                                this@ColorfulAddActivity,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        } else run {
                            showPermissionDialog(PermissionRequireDialog.PermissionType.CAMERA)
                            AppLogger.logInfo(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        }
                        Prefs.putBoolean2(
                            this@ColorfulAddActivity,
                            StringDecoder.decode("", ""), false
                        )
                    }
                })
        } else if (requestCode == 108) {
            PermissionHelper.handleResult(
                this,
                PermissionHelper.getPermissionString(this), grantResults,
                object : PermissionHelper.PermissionCallback {
                    // Same pattern as the camera denial, using storage event logging.
                    override fun onDenied() {
                        CommonUtils.logStorageEvent(
                            this@ColorfulAddActivity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        Prefs.putBoolean2(
                            this@ColorfulAddActivity,
                            StringDecoder.decode("", ""), false
                        )
                    }

                    // Logs the grant, then shows an interstitial; ActionDispatchHandler continues
                    // afterwards.
                    override fun onGranted() {
                        CommonUtils.logStorageEvent(
                            this@ColorfulAddActivity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        AdHelper.showInterstitial(
                            this@ColorfulAddActivity,
                            ActionDispatchHandler(this@ColorfulAddActivity, 1)
                        )
                    }

                    // Mirrors the camera rejection: a true flag only logs, a false flag opens the
                    // STORAGE dialog, and false is written at the end.
                    override fun onRejected() {
                        if (Prefs
                                .getBoolean2(
                                    this@ColorfulAddActivity,
                                    StringDecoder.decode("", ""),
                                    true
                                )
                        ) {
                            CommonUtils.logStorageEvent(
                                this@ColorfulAddActivity,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        } else run {
                            showPermissionDialog(PermissionRequireDialog.PermissionType.STORAGE)
                            AppLogger.logInfo(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        }
                        Prefs.putBoolean2(
                            this@ColorfulAddActivity,
                            StringDecoder.decode("", ""), false
                        )
                    }
                })
        }
    }

    public override fun onResume() {
        super.onResume()
    }
}
