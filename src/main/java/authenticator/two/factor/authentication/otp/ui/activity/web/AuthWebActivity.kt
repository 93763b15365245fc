/*
 * Shows a web page for an account flow in a WebView, using a URL, type and account passed as
 * intent extras, with a JavaScript bridge and web client that call back into the AuthWebView
 * methods here. initViews checks the app signature, reads the extras, lays out the bars and
 * toolbar, sets up the WebView and a local broadcast receiver, then calls startLoading.
 * startLoading shows the loading view and arms two delayed messages on TimeoutHandler. When the
 * page reports back through setProgressVisible, both messages are cancelled and updateUiState
 * switches among the Loading, Success and Error views, logging analytics at most once per instance
 * and storing the account on success. onResume may build and load a bottom collapsible banner
 * through the shared BannerAdManager2 singleton, and onDestroy releases that banner along with the
 * dialog, receiver, bridge, pending messages and WebView.
 */
package authenticator.two.factor.authentication.otp.ui.activity.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AdHelper
import authenticator.two.factor.authentication.otp.ads.BannerAdManager2
import authenticator.two.factor.authentication.otp.ads.BannerAd as CollapsibleBannerAd
import authenticator.two.factor.authentication.otp.ads.CollapsibleBannerListener
import authenticator.two.factor.authentication.otp.ad.common.CollapsibleBannerAdPosition
import authenticator.two.factor.authentication.otp.base.event.EventReceiver
import authenticator.two.factor.authentication.otp.ui.activity.FA2GuideActivity
import authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.WeakReference
import java.util.Arrays
import app.ads.debug.AdTestDeviceHelper as AdLogger
import ads.ForwardingLoadListener
import admob.AdmobId
import analytics.Analytics
import authweb.AddAccountClickListener
import authweb.ProfileDialogCallback as AddFirstAccountCallback
import authweb.AuthWebView
import authweb.AuthWebViewClient
import authweb.ContinueClickListener
import authweb.NewUserClickListener
import authweb.ReloadClickListener
import authweb.RetryClickListener
import authweb.WebJsBridge
import ads2.NativeListener as BannerLoadListener
import app.base.BaseViewBindingActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastHelper
import callback.ActivityCallback
import app.binding.AuthWebBinding
import app.ads.debug.AdTestDeviceHelper
import strings.StringDecoder
import app.dialog.AddFirstAccountDialog
import integrity.IntegrityCheck as AppGuard
import listener.NetworkStateListener
import state.NetworkState
import integrity.IntegrityCheck as SignatureChecker
import app.support.SupportHelper
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.ClickGuard as ClickUtils
import app.util.ConfigManager
import app.util.DeepLinkManager
import app.util.DensityUtils
import app.util.Prefs
import app.util.SpanUtils

open class AuthWebActivity : BaseViewBindingActivity<AuthWebBinding>(), AuthWebView, NetworkStateListener {
    /**
     * Created in initViews before being attached to the page as a JavaScript interface, and
     * released in onDestroy.
     */
    var jsBridge: WebJsBridge? = null
    var eventReceiver: EventReceiver? = null
    /**
     * Built on the first showAddAccountDialog call and reused after that; onDestroy dismisses it
     * and drops the reference only if it is still showing.
     */
    var loadingDialog: AddFirstAccountDialog? = null
    var url: String? = null
    @JvmField
    var type: String? = null
    @JvmField
    var account: String? = null
    /**
     * Written through setLoading and read back through isConnected.
     */
    var pendingBack = false
    /**
     * Once true, the analytics blocks in the Success and Error states are skipped, so those events
     * are logged at most once per activity instance.
     */
    var guideShown = false
    @JvmField
    var darkMode = false
    /**
     * Returned by isErrorShown and set to false by dismissError.
     */
    var dismissed = false
    @JvmField
    var tipVisible = false
    /**
     * Set by TimeoutHandler and reset by startLoading; while it is true, setProgressVisible shows
     * the Error state even when the page reports success.
     */
    var timedOut = false
    /**
     * Stored by showError; the Error state logs its analytics only when this is non-null,
     * appending it after the account name.
     */
    var errorMessage: String? = null
    /**
     * Built while the activity is being constructed, so the no-argument Handler is bound to the
     * looper of that thread.
     */
    val timeoutHandler = TimeoutHandler(this)
    @JvmField
    var dialogShown = false

    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * MSG_TIMEOUT fires 10 s after startLoading and MSG_EGG fires 45 s after it, unless
         * setProgressVisible or a new load removes them first.
         */
        private const val MSG_TIMEOUT = 1000
        private const val MSG_EGG = 2000

        init {
            StringDecoder.decode("", "")
        }

        @JvmStatic
        fun showAddAccountDialog(activity: AuthWebActivity, fromUser: Boolean): Boolean {
            var res = false

            if (!activity.isFinishing && !activity.isDestroyed) {
                if (!Prefs.getBoolean2(activity, StringDecoder.decode("", ""), false)
                    && !SupportHelper.isFlagSetCompat(activity)
                ) {

                    if (StringDecoder.decode("", "") == activity.type) {
                        if (activity.loadingDialog == null) {
                            activity.loadingDialog = AddFirstAccountDialog(
                                activity,
                                StringDecoder.decode("", ""),
                                fromUser,
                                AddFirstAccountCallback(activity)
                            )
                        }
                        activity.loadingDialog?.show()
                        Prefs.putBoolean2(activity, StringDecoder.decode("", ""), true)
                        Analytics.logDialogEvent(activity, StringDecoder.decode("", ""),
                            StringDecoder.decode(if (fromUser) "" else "", if (fromUser) "" else "")
                        )
                        activity.dialogShown = true
                        return true
                    }
                }


                // Reached only when the dialog was not shown; for a matching type it logs a
                // flagged event, plus a second one naming the account when there is one.
                if (StringDecoder.decode("", "") == activity.type) {
                    Analytics.logFlaggedEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (!activity.account.isNullOrEmpty()) {
                        Analytics.logFlaggedEvent(activity, StringDecoder.decode("", ""), activity.account)
                    }
                }

            }

            return res
        }

        /** Shows the "add your first account" prompt when it is due; true when it showed. */
        @JvmStatic
        fun tryShowDialog(activity: AuthWebActivity, fromUser: Boolean): Boolean = showAddAccountDialog(activity, fromUser)

        /**
         * Delegates to launch with the same arguments.
         */
        @JvmStatic
        fun start(context: Context, url: String?, account: String?, type: String?) = launch(context, url, account, type)

        @JvmStatic
        fun launch(context: Context, url: String?, account: String?, type: String?) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), url)
            intent.putExtra(StringDecoder.decode("", ""), type)
            intent.putExtra(StringDecoder.decode("", ""), account)
            // NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP reuses an existing
            // instance in the task and finishes the activities above it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.setClass(context, AuthWebActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): AuthWebBinding {
        // With resize mode the keyboard shrinks the window, so fields on the page stay visible
        // while typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return AuthWebBinding.inflate(inflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        // Runs before any other setup. This is the same IntegrityCheck class used below as
        // SignatureChecker.
        AppGuard.verify(this)
        // Compares a slice of the app signature with the expected value and aborts on mismatch
        try {
            // Takes the 31 characters at indices 2656 to 2686. If the signature is shorter, the
            // substring call throws, and the catch below treats that as a failure.
            val signature = SignatureChecker.getSignature(this).substring(2656, 2687)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The clock's parity chooses the check: on an even millisecond only a random-length
            // prefix is compared, and on an odd one the whole byte arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Indices 0 through checkLength are compared, both ends included. For 31 bytes the
                // bound is 15, so between 1 and 15 bytes are checked. An index past the end of
                // either array throws and lands in the catch.
                val checkLength = SignatureChecker.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkLength) {
                        // 134217728 is 0x8000000, so result xor 0x8000000 is 0 only when the loop
                        // ended without a mismatch. A mismatch leaves 16, which makes the xor
                        // nonzero and calls fail.
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            // Any exception during the check counts as a failed check.
            e.printStackTrace()
            SignatureChecker.fail()
        }

        // A missing extra leaves the matching field null. Both startLoading and the type
        // comparisons later accept null.
        intent?.let {
            url = it.getStringExtra(StringDecoder.decode("", ""))
            type = it.getStringExtra(StringDecoder.decode("", ""))
            account = it.getStringExtra(StringDecoder.decode("", ""))
        }
        // When initial setup is still needed, the screen runs full screen with the navigation bar
        // hidden; otherwise the bars stay visible and transparent.
        if (DeepLinkManager.needsInitialSetup(this)) {
            ImmersionBar.with(this).apply {
                transparentStatusBar()
                statusBarDarkFont(true)
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                statusBarView(binding.statusBar)
                fullScreen(true)  // bật full screen
                transparentNavigationBar()
                init()
            }
        } else {
            ImmersionBar.with(this).apply {
                transparentStatusBar()
                statusBarDarkFont(true)
                hideBar(BarHide.FLAG_SHOW_BAR)
                statusBarView(binding.statusBar)
                transparentBar()
                transparentNavigationBar()
                init()
            }
        }


        val colorRes =
            if (TextUtils.equals(type, StringDecoder.decode("", "")))
                R.color.white
            else
                R.color.auth_web_bg
        binding.statusBar.setBackgroundColor(ContextCompat.getColor(this, colorRes))

        val toolbarParams = binding.clToolBar.layoutParams.apply {
            // The height is 56 dp plus the status bar height. For example, at density 3.0 with a
            // 72 px status bar it is 168 + 72 = 240 px. The top padding set below pushes the
            // toolbar content under the status bar.
            height = DensityUtils.dp2px(this@AuthWebActivity, 56f) + ImmersionBar.getStatusBarHeight(this@AuthWebActivity)
        }
        binding.clToolBar.layoutParams = toolbarParams
        val paddingLeft = binding.clToolBar.paddingLeft
        val paddingRight = binding.clToolBar.paddingRight
        // Under right-to-left layout the left and right paddings are swapped, mirroring the
        // horizontal insets.
        binding.clToolBar.setPadding(
            if (AndroidUtils.isRtl(this@AuthWebActivity)) paddingRight else paddingLeft,
            ImmersionBar.getStatusBarHeight(this@AuthWebActivity),
            if (!AndroidUtils.isRtl(this@AuthWebActivity)) paddingRight else paddingLeft,
            binding.clToolBar.paddingBottom
        )
        if (TextUtils.equals(type, StringDecoder.decode("", "")))
            binding.clToolBar.setBackgroundColor(getColor(R.color.white))
        else
            binding.clToolBar.setBackgroundColor(getColor(R.color.auth_web_bg))

        jsBridge = WebJsBridge(this)

        binding.webView.webViewClient = AuthWebViewClient(this)
        // LOAD_NO_CACHE together with clearCache in startLoading makes each load fetch from the
        // network. MIXED_CONTENT_NEVER_ALLOW blocks http resources on an https page.
        binding.webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = false
            displayZoomControls = false
            setDatabaseEnabled(true)
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            mediaPlaybackRequiresUserGesture = false
            AppLogger.log(StringDecoder.decode("", "") + this.userAgentString)
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // Calls a static method found by reflection with the argument true; the class and method
        // names are decoded at runtime. A failure is only logged, so page setup continues.
        try {
            val method = Class.forName(StringDecoder.decode("", ""))
                .getMethod(StringDecoder.decode("", ""), Boolean::class.java)
            method?.let {
                it.isAccessible = true
                it.invoke(null, true)
            }
        } catch (e: Exception) {
            AppLogger.log(StringDecoder.decode("", "") + e.stackTrace)
        }
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.isScrollbarFadingEnabled = true
        binding.webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""))

        // The current network availability is stored as the dark-mode value, which isDarkTheme
        // then reports to the web side.
        val networkState = NetworkState.getInstance(this).isAvailable()
        setDarkMode(networkState)
        startLoading()

        binding.includeErrorView.tvRetry.setOnClickListener(ReloadClickListener(this))

        binding.progress.tvAction.setOnClickListener(AddAccountClickListener(this))
        binding.ivBack.setOnClickListener(RetryClickListener(this))
        binding.tvOk.setOnClickListener(ContinueClickListener(this))
        binding.tvAddAccountNow.setOnClickListener(NewUserClickListener(this))

        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode("", ""))
        eventReceiver = EventReceiver(this)
        BroadcastHelper.getInstance(this).registerReceiver(eventReceiver!!, filter)
        // Ad preloading is skipped for one type value.
        if (StringDecoder.decode("", "") != type) {
            AdHelper.adLoader.preload(this, ActivityCallback(this, 9))
        }

        // A banner already loaded by an earlier screen is shown at once; otherwise onResume tries
        // to load one.
        if (BannerAdManager2.getInstance().isAdLoaded() && StringDecoder.decode("", "") != type
            && StringDecoder.decode("", "") != url
        ) {
            StringDecoder.decode("", "")
            AppLogger.d()
            BannerAdManager2.getInstance().showAd(this, binding.adLayout)
        }
        // Set last, so it becomes true only after every step above has run without throwing.
        initialized = true
    }

    fun startLoading() {
        // Clears the flag from a previous attempt, so a retry is not forced into the Error state.
        timedOut = false
        binding.webView.apply {
            clearHistory()
            clearCache(true)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // A null or empty url falls back to a default address decoded at runtime.
            loadUrl(
                if (TextUtils.isEmpty(this@AuthWebActivity.url)) StringDecoder.decode("", "")
                else this@AuthWebActivity.url
            )
        }
        updateUiState(AuthWebUiState.Loading)

        // Drops any timeouts left from an earlier load before arming fresh ones, so a retry cannot
        // be cut short by an old message.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.sendMessageDelayed(
            timeoutHandler.obtainMessage(MSG_TIMEOUT),
            10 * 1000L
        )
        timeoutHandler.sendMessageDelayed(
            timeoutHandler.obtainMessage(MSG_EGG),
            45000L
        )
    }

    /**
     * With the error view showing, the activity finishes without setting a result. If the page has
     * history, it goes back one page. Otherwise the result is passed through only when it is 1003
     * or 1004 and becomes 1001 for any other value: onBackPressed passes 1003 and gets 1003, while
     * 1002 would become 1001.
     */
    fun goBackOrFinish(result: Int) {
        if (binding.includeErrorView.root.visibility == View.VISIBLE) {
            finish()
        } else {
            if (binding.webView.url != null && binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                var resultCode =
                    if (result == 1003 || result == 1004) result else 1001
                setResult(resultCode)
                finish()
            }
        }
    }

    /**
     * Holds the activity only weakly, so messages delayed by up to 45 s do not keep a destroyed
     * activity reachable. Messages are ignored once the activity is gone or finishing.
     */
    class TimeoutHandler(activity: AuthWebActivity) : Handler() {
        val activityRef = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing) return
            val binding = activity.binding
            when (msg.what) {
                // For one type this only marks the timeout and stops the load, so a later
                // setProgressVisible shows Error. For two other type values the retry action
                // appears. For every other type only the message changes and the action is hidden,
                // while loading continues until the 45 s message.
                MSG_TIMEOUT -> {
                    if (TextUtils.equals(activity.type, StringDecoder.decode("", ""))) {
                        activity.timedOut = true
                        binding.webView.stopLoading()
                    } else {
                        if (!SupportHelper.isFlagSetCompat(activity) &&
                            StringDecoder.decode("", "") == activity.type
                        ) {
                            activity.showErrorState()
                        } else if (StringDecoder.decode("", "") == activity.type) {
                            activity.showErrorState()
                        } else {
                            binding.progress.tvMessage.text = activity.resources.getString(R.string.something_went_wrong)
                            binding.progress.tvAction.visibility = View.INVISIBLE
                        }
                    }
                }

                // Applies to every type: it marks the timeout and stops the load, whatever state
                // the 10 s message left behind.
                MSG_EGG -> {
                    activity.timedOut = true
                    binding.webView.stopLoading()
                }
            }
        }
    }

    override fun isErrorShown(): Boolean = dismissed
    override fun isDarkTheme(): Boolean = darkMode
    /**
     * The stored value is what isConnected returns.
     */
    override fun setLoading(loading: Boolean) {
        pendingBack = loading
    }

    override fun isOtherType(): Boolean = !TextUtils.equals(type, StringDecoder.decode("", ""))

    override fun isOtherPageType(): Boolean = !TextUtils.equals(type, StringDecoder.decode("", ""))

    /**
     * One reLink value opens the guide screen, guarded against rapid repeat taps. Any other value
     * opens feedback, and that branch has no guard.
     */
    override fun openContactUs(reLink: String) {
        if (reLink == StringDecoder.decode("", "")) {
            if (ClickUtils.isFastClick(this)) {
                return
            }
            FA2GuideActivity.start(this, StringDecoder.decode("", ""))
        } else {
            FeedBackActivity.start(this, StringDecoder.decode("", ""))
        }
    }

    override fun openBrowser(url: String) {
        val uri = Uri.parse(url)
        // The intent action is decoded at runtime. startActivity throws ActivityNotFoundException
        // if no app handles the intent.
        startActivity(Intent(StringDecoder.decode("", ""), uri))
    }

    override fun isConnected(): Boolean = pendingBack

    override fun openFeedback() {
        FeedBackActivity.start(this, StringDecoder.decode("", ""))
    }

    override fun getActivity(): FragmentActivity = this

    override fun dismissError() {
        dismissed = false
    }

    override fun resetState() {}

    /**
     * A timeout or visible == true leads to Error, and visible == false leads to Success. Both
     * pending timeout messages are then removed, so the handler cannot overwrite the state that
     * was just set.
     */
    override fun setProgressVisible(visible: Boolean) {
        AppLogger.log(StringDecoder.decode("", "") + visible)
        if (timedOut) {
            updateUiState(AuthWebUiState.Error)
        } else {
            if (visible) {
                updateUiState(AuthWebUiState.Error)
            } else {
                updateUiState(AuthWebUiState.Success)
            }
        }
        timeoutHandler?.removeMessages(MSG_TIMEOUT)
        timeoutHandler?.removeMessages(MSG_EGG)
    }

    /**
     * Leaves the view state unchanged: it swaps the progress message and shows the action button
     * with styled retry text inside the progress panel.
     */
    fun showErrorState() {
        AppLogger.log(StringDecoder.decode("", "") + "true")
        binding.progress.tvMessage.text = resources.getString(R.string.something_went_wrong)
        binding.progress.tvAction.visibility = View.VISIBLE
        binding.progress.tvAction.text = SpanUtils.build(this, getString(R.string.dialog_tips_add_account_failed_button))
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back goes through goBackOrFinish with 1003, so it moves back through web history before
        // it finishes the screen.
        goBackOrFinish(1003)
    }

    /**
     * The banner is held by a shared singleton, so it is destroyed and its reference cleared here;
     * the next screen then creates a new one in onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.let callback@{
            if (!it.isShowing) return@callback
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        eventReceiver?.let {
            BroadcastHelper.getInstance(this).unregisterReceiver(it)
            this.eventReceiver = null
        }
        jsBridge?.release()
        timeoutHandler?.removeCallbacksAndMessages(null)
        binding.webView.destroy()
        val bannerManager = BannerAdManager2.getInstance()
        val bannerAd = bannerManager.bannerAd
        if (bannerAd != null) {
            bannerAd.destroy(this)
            bannerManager.bannerAd = null
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        NetworkState.getInstance(this).removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()

        // Runs only when no banner is loaded and both type and url differ from decoded values. It
        // then needs three checks to pass: ads enabled, banner enabled in the config, and
        // canShowBanner.
        if (!BannerAdManager2.getInstance().isAdLoaded() && StringDecoder.decode("", "") != type
            && StringDecoder.decode("", "") != url
        ) {
            StringDecoder.decode("", "")
            AppLogger.d()
            val bannerManager = BannerAdManager2.getInstance()
            StringDecoder.decode("", "")
            AppLogger.d()
            if (!AdHelper.isAdEnabled(this)) {
                StringDecoder.decode("", "")
                AppLogger.d()
            } else if (!ConfigManager.getInstance(this).isBannerEnabled(this)) {
                StringDecoder.decode("", "")
                AppLogger.d()
            } else if (!AdHelper.canShowBanner(this)) {
                StringDecoder.decode("", "")
                AppLogger.d()
            } else {
                // Set before the remaining checks, so the request is recorded even when one of the
                // branches below skips the load.
                bannerManager.loadRequested = true
                val loadCallback = CollapsibleBannerListener(bannerManager)
                if (DeepLinkManager.isFeatureEnabled(this)) {
                    StringDecoder.decode("", "")
                    AppLogger.d()
                } else if (bannerManager.bannerAd != null && !bannerManager.isAdLoaded()) {
                    StringDecoder.decode("", "")
                    AppLogger.d()
                } else if (bannerManager.isAdLoaded()) {
                    StringDecoder.decode("", "")
                    AppLogger.d()
                } else {
                    // Test devices get an empty unit ID. Otherwise the default ID is used, unless
                    // the loaded ID map has entries, in which case the first value in the map
                    // replaces it.
                    if (bannerManager.bannerAd == null) {
                        var adUnitId: String
                        if (AdTestDeviceHelper.isTestDevice(this)) {
                            adUnitId = ""
                        } else {
                            adUnitId = AdmobId.uS_ID
                            val idMap = SupportHelper.loadIdMap(this, AdmobId.configKey(), AdmobId.serverKey)
                            if (!idMap.isEmpty()) {
                                adUnitId = idMap.values.first()
                            }
                        }
                        StringDecoder.decode("", "")
                        if (TextUtils.isEmpty(adUnitId)) {
                            StringDecoder.decode("", "")
                        }
                        AppLogger.d()
                        bannerManager.bannerAd = CollapsibleBannerAd(CollapsibleBannerAdPosition.BOTTOM, adUnitId)
                    }
                    val bannerAd = bannerManager.bannerAd
                    if (bannerAd == null) {
                        StringDecoder.decode("", "")
                        AppLogger.d()
                    } else {
                        // The listener forwards load results to the manager and to the
                        // collapsible-banner callback.
                        bannerAd.loadListener = ForwardingLoadListener(bannerManager, loadCallback)
                        val appContext = getApplicationContext()
                        // Builds the AdView only when no load is running and no view exists yet,
                        // which keeps repeated onResume calls from loading twice.
                        if (appContext != null && !bannerAd.isLoading && bannerAd.adView == null) {
                            val view = AdView(this)
                            val adListener = BannerLoadListener(bannerAd, view, appContext)
                            try {
                                view.setAdUnitId(bannerAd.adUnitId)
                                view.setAdSize(bannerAd.getAdSize(this))
                                val bundle = Bundle()
                                // The "collapsible" extra passed to the AdMob adapter asks for a
                                // collapsible banner, taking its placement value from
                                // bannerAd.collapsible.
                                bundle.putString("collapsible", bannerAd.collapsible)
                                val request = AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                                    .build()
                                view.setAdListener(adListener)
                                AdLogger.log(appContext, bannerAd.getLogTag().plus(" onAdStartLoad"))
                                view.loadAd(request)
                                // Marked only after loadAd returns. On any throwable the banner is
                                // destroyed and the flag cleared, so a later resume can try again.
                                bannerAd.isLoading = true
                            } catch (e: Throwable) {
                                AdLogger.logError(appContext, e)
                                bannerAd.destroy(appContext)
                                bannerAd.isLoading = false
                            }
                        }
                        System.currentTimeMillis()
                    }
                }
            }
        }
    }

    /**
     * Only stores the text; the Error state reads it when it logs analytics.
     */
    override fun showError(error: String) {
        errorMessage = error
    }

    override fun setDarkMode(dark: Boolean) {
        darkMode = dark
        AppLogger.log(StringDecoder.decode("", "") + dark)
    }

    /**
     * GONE hides both buttons. Any other value shows exactly one of them: "add account now" when
     * url equals a decoded value, otherwise OK.
     */
    fun setButtonsVisible(visibility: Int) {
        if (visibility == View.GONE) {
            binding.tvOk.visibility = View.GONE
            binding.tvAddAccountNow.visibility = View.GONE
        } else {
            if (StringDecoder.decode("", "") == url) {
                binding.tvOk.visibility = View.GONE
                binding.tvAddAccountNow.visibility = View.VISIBLE
            } else {
                binding.tvOk.visibility = View.VISIBLE
                binding.tvAddAccountNow.visibility = View.GONE
            }
        }
    }

    fun updateUiState(state: AuthWebUiState) {
        when (state) {
            AuthWebUiState.Success -> {
                binding.progress.root.visibility = View.GONE
                binding.progress.lottieView.cancelAnimation()
                binding.includeErrorView.root.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
                // For one type, both buttons stay hidden after a successful load.
                if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
                    setButtonsVisible(View.GONE)
                } else {
                    setButtonsVisible(View.VISIBLE)
                    if (!guideShown) {
                        if (!SupportHelper.isFlagSetCompat(this) &&
                            TextUtils.equals(type, StringDecoder.decode("", ""))
                        ) {
                            Analytics.logUnflaggedEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            if (!TextUtils.isEmpty(account)) {
                                Analytics.logUnflaggedEvent(this, StringDecoder.decode("", ""), account)
                            }
                        }
                        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        if (!TextUtils.isEmpty(account)) {
                            Analytics.logEvent(this, StringDecoder.decode("", ""), account)
                        }
                        if (SupportHelper.isFlagSetCompat(this) &&
                            StringDecoder.decode("", "") == type
                        ) {
                            Analytics.logFlaggedEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            if (!account.isNullOrEmpty()) {
                                Analytics.logFlaggedEvent(this, StringDecoder.decode("", ""), account)
                            }
                        }
                    }
                    // Set after the first Success whether or not any event was logged, so later
                    // successes log nothing.
                    guideShown = true
                    // Recomputed on every Success from the SupportHelper flag and the type.
                    tipVisible = SupportHelper.isFlagSetCompat(this) && StringDecoder.decode("", "") == type

                }
                // Adds the account name in lowercase to a stored set and writes the set back;
                // "Foo" and "foo" collapse into one entry.
                account?.lowercase()?.let {
                    if (!TextUtils.isEmpty(it)) {
                        val set = Prefs.getStringSet(this, StringDecoder.decode("", ""))
                        set.add(it)
                        Prefs.getPrefs(this).edit()
                            .putStringSet(StringDecoder.decode("", ""), set)
                            .apply()
                    }
                }
                // Also stores the lowercased account as a single latest value under a separate
                // key.
                account?.lowercase()?.let {
                    if (!TextUtils.isEmpty(it)) {
                        Prefs.putString2(this, StringDecoder.decode("", ""), it)
                    }
                }
            }

            // INVISIBLE keeps the action button's space in the layout, so the panel does not shift
            // when showErrorState reveals it.
            AuthWebUiState.Loading -> {
                binding.progress.root.visibility = View.VISIBLE
                binding.progress.lottieView.setAnimation(StringDecoder.decode("", ""))
                binding.progress.lottieView.playAnimation()
                binding.includeErrorView.root.visibility = View.GONE
                setButtonsVisible(View.GONE)
                binding.progress.tvMessage.text = resources.getString(R.string.there_is_loading)
                binding.progress.tvAction.visibility = View.INVISIBLE
            }

            AuthWebUiState.Error -> {
                // When the flag is unset and type matches, both the error view and the buttons are
                // hidden, and the progress panel is left as it was. In every other case the error
                // view replaces the progress panel.
                if (!SupportHelper.isFlagSetCompat(this) &&
                    StringDecoder.decode("", "") == type
                ) {
                    binding.includeErrorView.root.visibility = View.GONE
                    setButtonsVisible(View.GONE)
                } else {
                    binding.includeErrorView.root.visibility = View.VISIBLE
                    binding.progress.root.visibility = View.GONE
                    binding.progress.lottieView.cancelAnimation()
                    setButtonsVisible(View.GONE)
                }
                // Logged only when showError supplied a message and nothing was logged yet. Each
                // event carries the account followed by a decoded separator and the message.
                if (errorMessage != null && !guideShown) {
                    if (!SupportHelper.isFlagSetCompat(this) &&
                        TextUtils.equals(type, StringDecoder.decode("", ""))
                    ) {
                        Analytics.logUnflaggedEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        if (!TextUtils.isEmpty(account)) {
                            Analytics.logUnflaggedEvent(this, StringDecoder.decode("", ""), account + StringDecoder.decode("", "") + errorMessage)
                        }
                    }
                    Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (!TextUtils.isEmpty(account)) {
                        Analytics.logEvent(this, StringDecoder.decode("", ""), account + StringDecoder.decode("", "") + errorMessage)
                    }
                    if (SupportHelper.isFlagSetCompat(this) && TextUtils.equals(type, StringDecoder.decode("", ""))) {
                        Analytics.logFlaggedEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        if (!TextUtils.isEmpty(account)) {
                            Analytics.logFlaggedEvent(this, StringDecoder.decode("", ""), account + StringDecoder.decode("", "") + errorMessage)
                        }
                    }
                    guideShown = true
                }
            }
        }
    }

}
