/*
 * Hosts a guide screen with two modes: a searchable list built from cached JSON, and a WebView
 * page that has a JavaScript bridge, a progress animation and an error view. initViews runs two
 * signature checks, then reads the launch source extra. It then sets up the bars, WebView, list
 * and search, loads the list and registers a local broadcast receiver; onDestroy releases the
 * receiver, bridge, handler and WebView. A page load starts in reloadWebView, which shows the
 * loading state and queues two delayed handler messages. The AuthWebView overrides then settle the
 * result through updateUiState, whose branches and analytics depend on the source string and
 * premium status.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdHelper
import authenticator.two.factor.authentication.otp.base.event.EventReceiver
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebUiState
import authenticator.two.factor.authentication.otp.ui.adapter.Fa2GuideAdapter
import authenticator.two.factor.authentication.otp.view.RoundWebView
import billing.BillingState
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding4.widget.textChanges
import app.base.BaseViewBindingActivity as BindingActivity
import app.binding.ErrorViewBinding
import app.binding.GuideBinding
import app.binding.NoSearchResultBinding
import app.binding.ProgressBinding
import app.binding.SkeletonBinding
import app.list.SpaceItemDecoration
import app.dialog.AddFirstAccountDialog as GuidePromptDialog
import helper.CommonUtils
import integrity.IntegrityCheck as SignatureVerifier
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.observable.ObservableDebounceTimed
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale
import java.util.Stack
import java.util.concurrent.TimeUnit
import model.GuideTitleEntity as GuideHeader
import model.GuideAccountEntity as GuideItem
import org.json.JSONException
import org.json.JSONObject
import authenticator.two.factor.authentication.otp.util.DeviceUtils as TabletUtils
import strings.StringDecoder
import integrity.IntegrityCheck as SignatureGuard
import utils.AppManager
import app.util.ClickGuard as ClickUtils
import utils.ConfigStore
import app.util.DensityUtils
import authenticator.two.factor.authentication.otp.util.DeviceUtils
import app.util.KeyboardUtils
import util.LogUtils
import utils.NavigationBarObserver
import app.util.Prefs as SpUtils
import utils.UiUtils
import authweb.AuthWebView
import authweb.AuthWebViewClient
import authweb.WebJsBridge as JsBridge
import binding.Observable.DEBOUNCE_TIME

/**
 * The WebView client and the JavaScript bridge are both handed this activity as their AuthWebView,
 * so their reports come back through the overrides near the end of the class.
 */
class FA2GuideActivity : BindingActivity<GuideBinding>(), AuthWebView {
    /**
     * Created in setupUI; loadGuideList dereferences it with !!, so setupUI must run first, and
     * initViews calls loadData only after setupUI.
     */
    @JvmField
    var guideAdapter: Fa2GuideAdapter? = null
    @JvmField
    var eventReceiver: EventReceiver? = null
    /**
     * Launch origin read from the intent extra in initViews, or null when the extra is absent; it
     * is compared with decoded constants to choose the prompt dialog, the retry text, the error
     * layout and the analytics labels.
     */
    @JvmField
    var source: String? = null
    @JvmField
    var jsBridge: JsBridge? = null
    /**
     * Written by setLoading and returned by isConnected.
     */
    @JvmField
    var ready = false
    /**
     * Cleared by dismissError and returned by isErrorShown.
     */
    @JvmField
    var active = false
    @JvmField
    var dialog: GuidePromptDialog? = null
    /**
     * Built while the activity is constructed, so it uses that thread's looper. It carries both
     * timeout messages and the deferred loadUrl runnable, and removeCallbacksAndMessages(null)
     * drops all of them together.
     */
    @JvmField
    val handler = TimeoutHandler(this)
    @JvmField
    var loading = false
    /**
     * Set by SHOW_ERROR_MSG and cleared at the start of every reloadWebView; while it is set,
     * setProgressVisible always reports Error.
     */
    @JvmField
    var timedOut = false
    /**
     * Last text passed to showError(String). updateUiState(Error) appends it to analytics only
     * when it is non-null. Nothing here clears it, so a later error that brings no new message
     * logs the previous one.
     */
    @JvmField
    var errorMessage: String? = null

    /**
     * Registered during construction, as the Activity Result API requires before the activity is
     * STARTED; the result callback does nothing.
     */
    @JvmField
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    companion object {
        const val defaultFlag = 0
        /**
         * reloadWebView sends TIMEOUT_MSG after ERROR_DISPLAY_DELAY (10 s) and SHOW_ERROR_MSG
         * after WEB_VIEW_TIMEOUT (45 s), so each message's delay comes from that pairing, not from
         * its name.
         */
        const val TIMEOUT_MSG = 0x1000
        const val WEB_VIEW_TIMEOUT = 45000L
        const val SHOW_ERROR_MSG = 0x2000
        const val ERROR_DISPLAY_DELAY = 10000L

        init {
            StringDecoder.decode("", "")
        }

        /**
         * NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP finishes the
         * activities above an existing instance in its task. The source goes under the same extra
         * key that initViews reads.
         */
        @JvmStatic
        fun startClearTop(context: Context, from: String) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), from)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.setClass(context, FA2GuideActivity::class.java)
            context.startActivity(intent)
        }

        /** The manual-add screen's start for a new user: the same guide. */
        @JvmStatic
        fun startWithIntro(context: Context, from: String) = start(context, from)

        /**
         * Launches with no flags; from a non-activity context Android requires NEW_TASK, which
         * only startClearTop adds.
         */
        @JvmStatic
        fun start(context: Context, from: String) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), from)
            intent.setClass(context, FA2GuideActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Shows the prompt only when all four hold: the activity is alive, the stored preference
         * flag is false, the user is not premium and source equals a specific decoded value. The
         * dialog is created once and reused. The flag is written true right after show, so the
         * prompt stays off until that preference is reset. The logged label depends on
         * mobileRemoteConfig. Returns true only when the dialog was shown.
         */
        @JvmStatic
        fun showPromptIfNeeded(activity: FA2GuideActivity, mobileRemoteConfig: Boolean): Boolean {
            if (!activity.isFinishing && !activity.isDestroyed) {
                SpUtils.getInstance()
                val key = StringDecoder.decode("", "")
                if (!SpUtils.getBoolean(activity, key, false) && !BillingState.isPremium(activity)) {
                    val source = activity.source
                    if (source != null && source == StringDecoder.decode("", "")) {
                        if (activity.dialog == null) {
                            StringDecoder.decode("", "")
                            val title = StringDecoder.decode("", "")
                            val listener = FA2GuideDialogListener(activity)
                            activity.dialog = GuidePromptDialog(activity, title, mobileRemoteConfig, listener)
                        }
                        activity.dialog!!.show()
                        SpUtils.getInstance()
                        val key1 = StringDecoder.decode("", "")
                        SpUtils.putBoolean(activity, key1, true)
                        val eventKey = StringDecoder.decode("", "")
                        CommonUtils.logDialogEvent(
                            activity,
                            eventKey,
                            if (mobileRemoteConfig) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                        )
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Ignored if ClickUtils treats the tap as a fast repeat. Otherwise it swaps the list and
         * the no-result view for the web container, clears search focus and hides the keyboard.
         * Every accepted tap starts a fresh reloadWebView.
         */
        @JvmStatic
        fun showContent(activity: FA2GuideActivity) {
            if (!ClickUtils.isFastClick(activity)) {
                activity.binding.flWeb.setVisibility(View.VISIBLE)
                activity.binding.flRvGuide.setVisibility(View.GONE)
                (activity.binding.layoutFa2NoSearchResult.rootView as ConstraintLayout).setVisibility(View.GONE)
                activity.binding.etSearch.clearFocus()
                activity.reloadWebView()
                KeyboardUtils.hideKeyboard(activity.binding.etSearch)
            }
        }
    }

    /**
     * missingId always holds the id being looked up. When a lookup returns null, return@lookup
     * leaves the run block and the final throw names that id; for example, a missing fl_web gives
     * a message ending in fl_web's resource name. The three children inside the progress layout
     * throw at once with their own id.
     */
    override fun createBinding(inflater: LayoutInflater): GuideBinding {
        val view = inflater.inflate(R.layout.activity_fa2_guide, null, false)
        var missingId = R.id.et_search
        run lookup@{
            val etSearch = CommonUtils.findChildViewById(R.id.et_search, view) as EditText? ?: return@lookup
            missingId = R.id.fl_rv_guide
            val flRvGuide = CommonUtils.findChildViewById(R.id.fl_rv_guide, view) as FrameLayout? ?: return@lookup
            missingId = R.id.fl_web
            val flWeb = CommonUtils.findChildViewById(R.id.fl_web, view) as FrameLayout? ?: return@lookup
            missingId = R.id.include_error_view
            val includeErrorView = CommonUtils.findChildViewById(R.id.include_error_view, view) ?: return@lookup
            val includeErrorViewBinding = ErrorViewBinding.bind(includeErrorView)
            missingId = R.id.iv_back
            val ivBack = CommonUtils.findChildViewById(R.id.iv_back, view) as ImageView? ?: return@lookup
            missingId = R.id.iv_search_delete
            val ivSearchDelete = CommonUtils.findChildViewById(R.id.iv_search_delete, view) as ImageView? ?: return@lookup
            missingId = R.id.layout_fa2_no_search_result
            val noSearchResultView =
                CommonUtils.findChildViewById(R.id.layout_fa2_no_search_result, view) ?: return@lookup
            val noSearchResultBinding = NoSearchResultBinding.bind(noSearchResultView)
            missingId = R.id.layout_rv_nodata
            val rvNodataView = CommonUtils.findChildViewById(R.id.layout_rv_nodata, view) ?: return@lookup
            val rvNodataBinding = ErrorViewBinding.bind(rvNodataView)
            missingId = R.id.ll_search
            val llSearch = CommonUtils.findChildViewById(R.id.ll_search, view) as LinearLayoutCompat? ?: return@lookup
            missingId = R.id.ll_skeleton
            val skeletonView = CommonUtils.findChildViewById(R.id.ll_skeleton, view) ?: return@lookup
            val skeletonBinding = SkeletonBinding.bind(skeletonView)
            // The inflated root itself is used as the binding root; any other root type fails this
            // cast with ClassCastException.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.progress
            val progressView = CommonUtils.findChildViewById(R.id.progress, view) ?: return@lookup
            val laWa = CommonUtils.findChildViewById(R.id.la_wa, progressView) as LottieAnimationView?
                ?: throw NullPointerException(
                    StringDecoder.decode("", "") + progressView.resources.getResourceName(R.id.la_wa)
                )
            val subTitle = CommonUtils.findChildViewById(R.id.sub_title, progressView) as TextView?
                ?: throw NullPointerException(
                    StringDecoder.decode("", "") + progressView.resources.getResourceName(R.id.sub_title)
                )
            val title = CommonUtils.findChildViewById(R.id.title, progressView) as TextView?
                ?: throw NullPointerException(
                    StringDecoder.decode("", "") + progressView.resources.getResourceName(R.id.title)
                )
            val progressBinding = ProgressBinding(progressView as FrameLayout, laWa, subTitle, title, 1)
            missingId = R.id.rv_guide
            val rvGuide = CommonUtils.findChildViewById(R.id.rv_guide, view) as RecyclerView? ?: return@lookup
            missingId = R.id.rwv
            val rwv = CommonUtils.findChildViewById(R.id.rwv, view) as RoundWebView? ?: return@lookup
            missingId = R.id.statusBar
            val statusBar = CommonUtils.findChildViewById(R.id.statusBar, view) ?: return@lookup
            missingId = R.id.toolbar
            val toolbar = CommonUtils.findChildViewById(R.id.toolbar, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.tv_got_it
            val tvGotIt = CommonUtils.findChildViewById(R.id.tv_got_it, view) as TextView? ?: return@lookup
            return GuideBinding(
                rootLayout, etSearch, flRvGuide, flWeb, includeErrorViewBinding, ivBack, ivSearchDelete,
                noSearchResultBinding, rvNodataBinding, llSearch, skeletonBinding, progressBinding, rvGuide,
                rwv, statusBar, toolbar, tvGotIt
            )
        }
        throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(missingId))
    }

    /**
     * Each of the two checks takes a fixed substring of a signature string and compares its UTF-8
     * bytes with expected bytes. It calls fail() on a mismatch or on any exception, including
     * substring throwing when the signature is too short.
     */
    override fun initViews(bundle: Bundle?) {
        try {
            val signature = SignatureVerifier.getSignature(this).substring(15, 46)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current millisecond chooses the comparison: on even values a
            // prefix of random length is compared, otherwise the whole arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a random-length prefix of the signature is compared here
                val checkLength = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var matched = true
                for (index in 0..checkLength) {
                    if (actual[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // Same pattern on the 31-character slice 732..763; SignatureGuard and SignatureVerifier
        // are both import aliases of IntegrityCheck.
        try {
            val signature = SignatureGuard.getSignature(this).substring(732, 763)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a random-length prefix of the signature is compared here
                val checkLength = SignatureGuard.random.nextInt(0, actual.size / 2)
                var matched = true
                for (index in 0..checkLength) {
                    if (actual[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        val intent = getIntent()
        if (intent != null) {
            this.source = intent.getStringExtra(StringDecoder.decode("", ""))
        }
        // The status bar is made transparent and the navigation bar hidden. The toolbar grows by
        // the status bar height and takes that height as top padding, so its 56dp content sits
        // below the bar. For example, at 3x density 56dp is 168 px; with a 72 px status bar the
        // toolbar becomes 240 px tall with 72 px top padding.
        if (DeviceUtils.supportsImmersion(this)) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar(binding.statusBar)
            immersionBar.fullScreen(true)
            immersionBar.keyboardEnable(true)
            immersionBar.init()
            val layoutParams = binding.toolbar.getLayoutParams()
            layoutParams.height = getResources().getDimension(R.dimen.dp_56).toInt() +
                com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            binding.toolbar.setLayoutParams(layoutParams)
            val toolbar = binding.toolbar
            val paddingStart = getResources().getDimension(R.dimen.dp_18).toInt()
            val barConfig = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            val paddingEnd = getResources().getDimension(R.dimen.dp_18).toInt()
            toolbar.setPadding(paddingStart, barConfig, paddingEnd, 0)
        }
        // Created only once, and it must exist before addJavascriptInterface registers it.
        if (this.jsBridge == null) {
            this.jsBridge = JsBridge(this)
        }
        // Client and settings are applied before any page load; in this class a load starts only
        // through reloadWebView, which runs from showContent or from the retry and error actions.
        binding.rwv.setWebViewClient(AuthWebViewClient(this))
        setupWebViewSettings()
        addJavascriptInterface()
        adjustHeaderLayway()
        setupUI()
        // loadData follows setupUI because the list needs the adapter; the receiver registered
        // next is released in onDestroy.
        loadData()
        registerBroadCastReceiver()
        // When the navigation bar reappears, these flags hide it again in sticky immersive mode,
        // so it auto-hides after a swipe; the hidden case needs no action.
        NavigationBarObserver.observe(this, object : NavigationBarObserver.Callback {
            override fun onNavigationBarShown() {
                getWindow().decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }

            override fun onNavigationBarHidden() {
            }
        })
    }

    /**
     * JavaScript and DOM storage are enabled for the bridged page. Cache mode 2 is
     * WebSettings.LOAD_NO_CACHE, which together with clearCache in reloadWebView keeps each load
     * off the cache. Mixed content is always blocked.
     */
    private fun setupWebViewSettings() {
        val settings = binding.rwv.getSettings()
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)
        settings.setBuiltInZoomControls(false)
        settings.setDisplayZoomControls(false)
        settings.setDatabaseEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptEnabled(true)
        settings.setCacheMode(2)
        settings.setMediaPlaybackRequiresUserGesture(false)
        LogUtils.d(StringDecoder.decode("", "") + settings.getUserAgentString())
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        // Calls a static method that takes a boolean, found by reflection from decoded names,
        // passing true. A missing class or method, or an access failure, is only logged, so setup
        // continues.
        try {
            val method = Class.forName(StringDecoder.decode("", ""))
                .getMethod(StringDecoder.decode("", ""), Boolean::class.javaPrimitiveType)
            method?.let {
                it.setAccessible(true)
                it.invoke(null, true)
            }
        } catch (e: Exception) {
            LogUtils.d(StringDecoder.decode("", "") + e.getStackTrace())
        }
    }

    private fun addJavascriptInterface() {
        binding.rwv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        binding.rwv.setScrollbarFadingEnabled(true)
        // Exposes the bridge object to page JavaScript under a decoded name.
        binding.rwv.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""))
    }

    /**
     * Short phones get compact spacing: heightPixels at most 1280 and not a tablet. For example, a
     * 720x1280 phone gets a 6dp search margin and 12dp result padding, while a 1080x2340 phone
     * gets 12dp and 52dp.
     */
    private fun adjustHeaderLayway() {
        val dm = DisplayMetrics()
        getWindowManager().getDefaultDisplay().getMetrics(dm)
        val screenHeight = dm.heightPixels
        val l = binding.llSearch.getLayoutParams() as ConstraintLayout.LayoutParams
        if (screenHeight <= 1280 && !TabletUtils.isTablet(this)) {
            l.topMargin = DensityUtils.dp2px(this, 6.0f)
            (binding.layoutFa2NoSearchResult.rootView as ConstraintLayout)
                .setPadding(0, DensityUtils.dp2px(this, 12.0f), 0, 0)
        } else {
            (binding.layoutFa2NoSearchResult.rootView as ConstraintLayout)
                .setPadding(0, DensityUtils.dp2px(this, 52.0f), 0, 0)
            l.topMargin = DensityUtils.dp2px(this, 12.0f)
        }
        binding.llSearch.setLayoutParams(l)
    }

    /**
     * Read from ConfigStore on every access rather than held in a field, so each loadGuideList
     * parses the latest stored JSON.
     */
    val cachedJson: String?
        get() = ConfigStore.getInstance(this).getGuideJson()

    /**
     * The search field starts disabled; loadGuideList or showEmptyState enables it.
     */
    private fun setupUI() {
        binding.ivBack.setOnClickListener { v: View? -> finish() }
        binding.progress.subTitle.setOnClickListener { v: View? -> reloadWebView() }
        // Restores the full list at once. The cleared text also reaches the debounced stream,
        // which reloads again after the debounce if the previous emitted text was not empty.
        binding.layoutFa2NoSearchResult.actionView.setOnClickListener { v: View? ->
            binding.etSearch.setText("")
            loadGuideList()
            KeyboardUtils.hideKeyboard(binding.etSearch)
        }
        binding.tvGotIt.setOnClickListener { view: View? -> handleExit() }
        binding.includeErrorView.actionView.setOnClickListener { v: View? -> reloadWebView() }
        binding.layoutRvNodata.actionView.setOnClickListener { view: View? -> openFeedback() }
        binding.etSearch.setEnabled(false)
        binding.etSearch.setOnEditorActionListener { v: TextView?, i: Int, keyEvent: android.view.KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(binding.etSearch)
            }
            false
        }
        // Stops parent views from intercepting touches on the field; an ACTION_SCROLL event gives
        // interception back and is consumed.
        binding.etSearch.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            if (motionEvent.action == MotionEvent.ACTION_SCROLL) {
                view.parent.requestDisallowInterceptTouchEvent(false)
                return@setOnTouchListener true
            }
            false
        }
        binding.ivSearchDelete.setOnClickListener { v: View? ->
            binding.etSearch.setText("")
            loadGuideList()
        }
        // textChanges also emits the current text on subscription, so the initial empty value
        // loads the list once after DEBOUNCE_TIME. Empty text rebuilds the full list and other
        // text goes to the adapter's filter; an emission equal to the previous one is dropped.
        val debounced =
            binding.etSearch.textChanges().debounce(DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
        debounced.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { charSequence: CharSequence ->
                if (TextUtils.isEmpty(charSequence)) {
                    loadGuideList()
                } else {
                    guideAdapter?.filter?.filter(charSequence)
                }
            }
        binding.rvGuide.setLayoutManager(LinearLayoutManager(this))
        val singleItemSpace = resources.getDimensionPixelSize(R.dimen.dp_12)
        binding.rvGuide.addItemDecoration(SpaceItemDecoration(singleItemSpace))
        guideAdapter = Fa2GuideAdapter(GuideItemClickListener(this), GuideAdapterCallbacks(this, 2))
        binding.rvGuide.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_animation)
        binding.rvGuide.setAdapter(guideAdapter)
        // Any scroll that leaves the idle state hides the keyboard.
        binding.rvGuide.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideKeyboard(binding.etSearch)
                }
            }
        })
    }

    /**
     * Without cached JSON the skeleton stays for a fixed 2 s and the list is then built from
     * whatever is stored by that time; with a cache the list appears at once. The runnable is
     * posted on the RecyclerView, not on handler, so onDestroy's handler cleanup does not cancel
     * it.
     */
    private fun loadData() {
        if (TextUtils.isEmpty(this.cachedJson)) {
            binding.llSkeleton.skeletonLayout.setVisibility(View.VISIBLE)
            binding.rvGuide.postDelayed({
                hideLoading()
                loadGuideList()
            }, 2000L)
        } else {
            hideLoading()
            loadGuideList()
        }
    }

    /**
     * LocalBroadcastManager delivers only in-process broadcasts; the receiver is given this
     * activity and unregistered in onDestroy.
     */
    private fun registerBroadCastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(StringDecoder.decode("", ""))
        this.eventReceiver = EventReceiver(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver!!, intentFilter)
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished screen alive; messages
     * arriving after finish are ignored.
     */
    class TimeoutHandler(activity: FA2GuideActivity) : Handler() {
        private val activityRef = WeakReference(
            activity
        )

        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing) {
                when (message.what) {
                    // At 10 s, the progress title switches to the load-error text. Non-premium
                    // users with the matching source see an underlined retry subtitle, whose click
                    // calls reloadWebView, and return here. Everyone else gets an invisible
                    // subtitle.
                    TIMEOUT_MSG -> {
                        if (!BillingState.isPremium(activity)) {
                            val source = activity.source
                            if (source != null && source == StringDecoder.decode("", "")) {
                                LogUtils.d(StringDecoder.decode("", "") + "true")
                                activity.binding.progress.title.text =
                                    activity.resources.getString(R.string.guide_progress_load_err)
                                activity.binding.progress.subTitle.visibility = View.VISIBLE
                                activity.binding.progress.subTitle.text =
                                    UiUtils.buildUnderlineText(activity, activity.getString(R.string.guide_progress_retry))
                                return
                            }
                        }
                        activity.binding.progress.title.text =
                            activity.resources.getString(R.string.guide_progress_load_err)
                        activity.binding.progress.subTitle.visibility = View.INVISIBLE
                    }
                    // At 45 s, loading is stopped and the flag is set, so any later
                    // setProgressVisible reports Error.
                    SHOW_ERROR_MSG -> {
                        activity.timedOut = true
                        activity.binding.rwv.stopLoading()
                    }
                }
            }
        }
    }

    /**
     * Finds the topmost instance of this class in the AppManager stack and checks the activity
     * directly beneath it. Finishing waits for the iteration ad's callback only when that activity
     * is NewUserActivity or OldUserActivity and ads are allowed. For example, with the stack
     * [Main, NewUser, Guide], index 2 matches, index 1 is NewUserActivity, and the ad path runs.
     * An instance at index 0 has no predecessor, so finish happens at once.
     */
    fun handleExit() {
        val sActivityHelper = AppManager.Holder.INSTANCE
        val currentClass: Class<*> = this.javaClass
        val mActivityStack: Stack<Activity> = sActivityHelper.activityStack
        var shouldShow = false
        var i = mActivityStack.size - 1
        while (i >= 0) {
            if (mActivityStack.get(i).javaClass == currentClass) {
                val previousIndex = i - 1
                if (previousIndex >= 0) {
                    val previousActivity: Activity = mActivityStack.get(previousIndex)
                    shouldShow =
                        previousActivity is NewUserActivity || previousActivity is OldUserActivity
                    break
                }
            }
            i--
        }

        if (shouldShow && AppManager.Holder.INSTANCE.canShowAd) {
            AdHelper.loadIterationAd(this) { finish() }
        } else {
            finish()
        }
    }

    /**
     * The no-data view's action opens feedback; search stays enabled so the user can still type.
     */
    fun showEmptyState() {
        binding.rvGuide.setVisibility(View.GONE)
        binding.layoutRvNodata.rootView.setVisibility(View.VISIBLE)
        binding.etSearch.setEnabled(true)
    }

    fun hideLoading() {
        binding.llSkeleton.skeletonLayout.setVisibility(View.GONE)
    }

    /**
     * Clears the timeout flag, the history and the cache, and switches to software rendering.
     * loadUrl is deferred 300 ms on handler, and the loading state is shown immediately, before
     * that load starts.
     */
    fun reloadWebView() {
        timedOut = false
        binding.rwv.clearHistory()
        binding.rwv.clearCache(true)
        binding.rwv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        handler.postDelayed({
            binding.rwv.loadUrl(StringDecoder.decode("", ""))
            loading = false
        }, 300L)
        updateUiState(AuthWebUiState.Loading)
        handler.sendMessageDelayed(handler.obtainMessage(TIMEOUT_MSG), ERROR_DISPLAY_DELAY)
        handler.sendMessageDelayed(handler.obtainMessage(SHOW_ERROR_MSG), WEB_VIEW_TIMEOUT)
    }

    /**
     * A null or unlisted state changes nothing. Success hides the progress overlay, stops the
     * animation, shows the page and the got-it button, and logs. Loading shows the animated
     * overlay with the loading hint and hides the error view and got-it.
     */
    fun updateUiState(
        state: AuthWebUiState?
    ) {
        if (state == AuthWebUiState.Success) {
            (binding.progress.rootView as FrameLayout).setVisibility(View.GONE)
            (binding.progress.lottieView as LottieAnimationView).cancelAnimation()
            binding.includeErrorView.rootView.setVisibility(View.GONE)
            binding.rwv.setVisibility(View.VISIBLE)
            binding.tvGotIt.setVisibility(View.VISIBLE)
            if (!BillingState.isPremium(this) && TextUtils.equals(
                    source,
                    StringDecoder.decode("", "")
                )
            ) {
                CommonUtils.logSourceEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                CommonUtils.logSourceEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            CommonUtils.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            CommonUtils.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else if (state == AuthWebUiState.Loading) {
            (binding.progress.rootView as FrameLayout).setVisibility(View.VISIBLE)

            (binding.progress.lottieView as LottieAnimationView).setAnimation(StringDecoder.decode("", ""))
            (binding.progress.lottieView as LottieAnimationView).playAnimation()

            binding.includeErrorView.rootView.setVisibility(View.GONE)

            binding.tvGotIt.setVisibility(View.GONE)

            binding.progress.title.setText(resources.getString(R.string.loading_hint))
            binding.progress.subTitle.setVisibility(View.INVISIBLE)
        } else if (state == AuthWebUiState.Error) {
            // Non-premium users from the matching source keep the progress overlay, where
            // TIMEOUT_MSG may have put the retry text, and see no error view; everyone else sees
            // the error view in place of the overlay. Events are logged only when errorMessage is
            // set.
            val source = this.source
            if (!BillingState.isPremium(this) && source != null && source == StringDecoder.decode("", "")) {
                binding.includeErrorView.rootView.setVisibility(View.GONE)
                binding.tvGotIt.setVisibility(View.GONE)
            } else {
                binding.includeErrorView.rootView.setVisibility(View.VISIBLE)
                (binding.progress.rootView as FrameLayout).setVisibility(View.GONE)
                (binding.progress.lottieView as LottieAnimationView).cancelAnimation()
                binding.tvGotIt.setVisibility(View.GONE)
            }
            val errorMessage = this.errorMessage
            if (errorMessage != null) {
                if (!BillingState.isPremium(this) && TextUtils.equals(
                        this.source,
                        StringDecoder.decode("", "")
                    )
                ) {
                    CommonUtils.logSourceEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    CommonUtils.logSourceEvent(
                        this,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + errorMessage
                    )
                }
                CommonUtils.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                CommonUtils.logEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + errorMessage
                )
            }
        }
    }

    override fun openFeedback() {
        FeedBackActivity.start(this, StringDecoder.decode("", ""))
    }

    /**
     * Despite the parameter names, both arguments are used as View visibility values: the first
     * for the no-result layout, the second for the list container. The web container is always
     * hidden.
     */
    fun showError(marginTop: Int, progressPadding: Int) {
        binding.layoutFa2NoSearchResult.tipText.setText(
            UiUtils.buildTipText(this, getString(R.string.website_no_connect_tip))
        )
        (binding.layoutFa2NoSearchResult.rootView as ConstraintLayout).setVisibility(marginTop)
        binding.flRvGuide.setVisibility(progressPadding)
        binding.flWeb.setVisibility(View.GONE)
    }

    /**
     * Each call rebuilds the adapter's data from the stored JSON, shows the list and enables
     * search.
     */
    fun loadGuideList() {
        binding.rvGuide.setVisibility(View.VISIBLE)
        binding.layoutRvNodata.rootView.setVisibility(View.GONE)
        binding.etSearch.setEnabled(true)
        val adapter = guideAdapter
        val itemList = ArrayList<MultiItemEntity>()

        // Each optional array that is present adds a header and then one item per element; a
        // missing array adds nothing. linkPrefix is prepended to links in both sections, while
        // iconPrefix is used only in the first.
        try {
            val jsonObject = JSONObject(this.cachedJson)
            val accounts = jsonObject.optJSONArray(StringDecoder.decode("", ""))
            val linkPrefix = jsonObject.optString(StringDecoder.decode("", ""))
            val iconPrefix = jsonObject.optString(StringDecoder.decode("", ""))
            if (accounts != null) {
                itemList.add(GuideHeader(getString(R.string.balance_gems)))
                for (index in 0 until accounts.length()) {
                    val balanceItem = GuideItem()
                    // Only JSONException is caught, so an element that is not an object fails this
                    // cast with an uncaught ClassCastException.
                    val accountAtIndex = accounts.get(index) as JSONObject
                    balanceItem.name = accountAtIndex.optString(StringDecoder.decode("", ""))
                    // For example, the name "Google Drive" becomes iconPrefix + "googledrive",
                    // with a further decoded substring removed, plus a decoded suffix. lowercase
                    // follows the default locale, so results differ under locales such as Turkish.
                    balanceItem.iconUrl = iconPrefix +
                        balanceItem.name.lowercase(Locale.getDefault()).replace(" ", "")
                            .replace(StringDecoder.decode("", ""), "") +
                        StringDecoder.decode("", "")
                    balanceItem.link = linkPrefix + accountAtIndex.optString(StringDecoder.decode("", ""))
                    balanceItem.highlighted = true
                    itemList.add(balanceItem)
                }
            }
            val settings = jsonObject.optJSONArray(StringDecoder.decode("", ""))
            if (settings != null) {
                itemList.add(GuideHeader(getString(R.string.center_more_setting)))
                for (idx in 0 until settings.length()) {
                    val settingItem = GuideItem()
                    val settingsObj = settings.get(idx) as JSONObject
                    settingItem.name = settingsObj.optString(StringDecoder.decode("", ""))
                    settingItem.iconUrl = settingsObj.optString(StringDecoder.decode("", ""))
                    settingItem.link = linkPrefix + settingsObj.optString(StringDecoder.decode("", ""))
                    settingItem.highlighted = false
                    itemList.add(settingItem)
                }
            }
        } catch (exception: JSONException) {
            // Items parsed before the failure are still handed to the adapter below, but
            // showEmptyState has hidden the list.
            showEmptyState()
        }

        // Requires setupUI to have created the adapter.
        adapter!!.setNewData(itemList)

        if (!BillingState.isPremium(this) && TextUtils.equals(this.source, StringDecoder.decode("", ""))) {
            CommonUtils.logSourceEvent(this, StringDecoder.decode("", ""), null)
        }
        CommonUtils.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The label comes from comparing source with decoded constants in order, and the first
        // match wins. Two branches also depend on the stored region and premium status. An
        // unmatched source logs a null label; a null source logs nothing.
        val source = this.source
        if (source != null) {
            val key = StringDecoder.decode("", "")
            var label: String? = null
            when (source) {
                StringDecoder.decode("", "") -> label = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> label = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> label = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> {
                    val region = StringDecoder.decode("", "")
                    ConfigStore.getInstance(this)
                    label = if (region == ConfigStore.getRegion(this)) {
                        if (!BillingState.isPremium(this)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    } else {
                        if (!BillingState.isPremium(this)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    }
                }
                StringDecoder.decode("", "") -> {
                    val region = StringDecoder.decode("", "")
                    ConfigStore.getInstance(this)
                    label = if (region == ConfigStore.getRegion(this)) {
                        if (!BillingState.isPremium(this)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    } else {
                        if (!BillingState.isPremium(this)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    }
                }
                StringDecoder.decode("", "") -> label = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> label = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> label = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> label = StringDecoder.decode("", "")
            }
            CommonUtils.logEvent(this, key, label)
        }
    }

    /**
     * Finishes only for one decoded event name; every other event goes only to super.
     */
    override fun onEvent(intent: Intent, event: String) {
        super.onEvent(intent, event)
        if (StringDecoder.decode("", "") == event) {
            finish()
        }
    }

    /**
     * Clearing handler stops pending timeout messages and the deferred load from touching the
     * WebView, which is destroyed last.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.dismiss()
            dialog = null
        }
        val eventReceiver = eventReceiver
        eventReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            this.eventReceiver = null
        }
        jsBridge?.release()
        handler.removeCallbacksAndMessages(null)
        binding.rwv.destroy()
    }

    override fun setDarkMode(darkMode: Boolean) {
    }

    override fun setLoading(loading: Boolean) {
        ready = loading
    }

    /**
     * Clears every queued message and runnable on handler, so neither timeout fires afterwards.
     * true maps to Error and false to Success, and timedOut forces Error either way.
     */
    override fun setProgressVisible(progressVisible: Boolean) {
        handler.removeCallbacksAndMessages(null)
        if (timedOut) {
            updateUiState(AuthWebUiState.Error)
        } else {
            updateUiState(if (progressVisible) AuthWebUiState.Error else AuthWebUiState.Success)
        }
    }

    /**
     * If no app handles this action, startActivity raises ActivityNotFoundException, which is not
     * caught here.
     */
    override fun openBrowser(browserUrl: String) {
        val uri = Uri.parse(browserUrl)
        val browserIntent = Intent(StringDecoder.decode("", ""), uri)
        startActivity(browserIntent)
    }

    override fun openContactUs(browserUrl: String) {
    }

    override fun dismissError() {
        active = false
    }

    /**
     * Only stores the message; the visible error state comes from setProgressVisible through
     * updateUiState.
     */
    override fun showError(errorMessage: String?) {
        this.errorMessage = errorMessage
    }

    override fun resetState() {
    }

    override fun getHostActivity(): FragmentActivity {
        return this
    }

    override fun isErrorShown(): Boolean {
        return active
    }

    override fun isDarkTheme(): Boolean {
        return false
    }

    override fun isConnected(): Boolean {
        return ready
    }

    /**
     * Back exits when the error view is visible, when no page has loaded or when there is no
     * history; otherwise it steps back in the web history.
     */
    override fun onBackPressed() {
        if (binding.includeErrorView.rootView.getVisibility() == View.VISIBLE) {
            handleExit()
            return
        }

        if (binding.rwv.getUrl() == null || !binding.rwv.canGoBack()) {
            handleExit()
            return
        }
        binding.rwv.goBack()
    }

    override fun onPause() {
        super.onPause()
        binding.rwv.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.rwv.onResume()
    }

    /**
     * Only an ACTION_DOWN outside the search bar hides the keyboard; every event is still
     * dispatched normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && UiUtils.isTouchOutside(event, binding.llSearch)) {
            KeyboardUtils.hideKeyboard(binding.llSearch)
        }
        return super.dispatchTouchEvent(event)
    }

}
