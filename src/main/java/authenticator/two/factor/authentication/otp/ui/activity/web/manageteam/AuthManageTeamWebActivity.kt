/*
 * Hosts a web page in a WebView activity whose toolbar sits under a transparent status bar.
 * inflateBinding resolves every required child view or throws, and initView then sets up the bars,
 * the toolbar size, the WebView settings and a script bridge before calling loadPage. The
 * ManageTeamView callbacks move the progress bar, and showState switches between the WebView, the
 * error panel and the expired panel. onStop and onResume share isStopped and isResumePending, and
 * onDestroy tears the WebView down before the base class runs its own teardown.
 */
package authenticator.two.factor.authentication.otp.ui.activity.web.manageteam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.LogText
import androidx.fragment.app.FragmentActivity
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import authenticator.two.factor.authentication.otp.util.AppConstants
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.AccountProvider as LayoutDirectionUtil
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import authenticator.two.factor.authentication.otp.util.WebViewUtil
import app.base.PlainBindingActivity as BaseActivity
import strings.StringDecoder as m_2
import app.binding.TwoViewBinding as b
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import common.EmptyCallback
import androidx.core.content.ContextCompat
import app.binding.AuthManageTeamWebBinding
import app.binding.LoadingStateBinding
import authenticator.two.factor.authentication.otp.ui.activity.ReturnClickListener
import statusbar.StatusBarCache
import strings.TextAppender
import tasks.ResultRunnable
import teamweb.ActionRunnable
import authenticator.two.factor.authentication.otp.ui.activity.ReturnClickListener as ClickListener
import teamweb.ScriptBridge
import androidx.viewbinding.ViewBinding
import views.ViewBindings as ViewFinder
import web.ChromeClient
import web.ManageTeamView
import web.WebClient
import authenticator.two.factor.authentication.otp.R

/**
 * The WebView clients and the script bridge are each built with this activity, so it is the
 * ManageTeamView that they are given.
 */
class AuthManageTeamWebActivity : BaseActivity(),
    ManageTeamView {

    @JvmField
    var url: String? = null

    /**
     * This field is read and written through the isFullscreen and setFullscreen overrides, and
     * changing it does not change the layout here.
     */
    @JvmField
    var isFullscreen = false

    @JvmField
    var isLoading = false

    /**
     * onResume checks this together with isStopped and clears it only when the activity is still
     * alive after navigating.
     */
    @JvmField
    var isResumePending = false

    /** The toolbar has been laid out under the status bar. */
    @JvmField
    var isStatusBarHandled = false

    /**
     * onStop sets this and every onResume clears it, so it is true only between a stop and the
     * next resume.
     */
    @JvmField
    var isStopped = false

    /**
     * The layout is inflated without a parent and each child is looked up in a fixed order. Before
     * each lookup, missingId records the id being searched. A failed lookup leaves the findViews
     * block, and the code after the block turns missingId into a resource name for the
     * NullPointerException message. Some views are only checked for presence and are never passed
     * to the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_manage_team_web, null, false)
        var missingId = R.id.manage_team_barrier
        run findViews@{
            if (ViewFinder.findChildViewById(R.id.manage_team_barrier, view) as Barrier? == null) return@findViews
            missingId = R.id.manage_team_top_layout
            if (ViewFinder.findChildViewById(R.id.manage_team_top_layout, view) as ConstraintLayout? == null) return@findViews
            missingId = R.id.manage_team_toolbar
            val toolbar = ViewFinder.findChildViewById(R.id.manage_team_toolbar, view) as ConstraintLayout?
                ?: return@findViews
            missingId = R.id.manage_team_content_container
            val contentContainer = ViewFinder.findChildViewById(R.id.manage_team_content_container, view) as FrameLayout?
                ?: return@findViews
            missingId = R.id.manage_team_error_view
            val errorView = ViewFinder.findChildViewById(R.id.manage_team_error_view, view) as View?
                ?: return@findViews
            // The error panel is bound as soon as its root is found, before the expired panel is
            // searched.
            val errorBinding = LoadingStateBinding.bind(errorView)
            missingId = R.id.manage_team_expired_view
            val expiredView = ViewFinder.findChildViewById(R.id.manage_team_expired_view, view) as View?
                ?: return@findViews

            // The expired panel has its own lookup chain with innerMissingId, so a failure inside
            // it names the nested view and not the container.
            var innerMissingId = R.id.team_expired_content
            val expiredBinding = run findExpiredViews@{
                if (ViewFinder.findChildViewById(R.id.team_expired_content, expiredView) as ConstraintLayout? == null) {
                    return@findExpiredViews null
                }
                innerMissingId = R.id.team_expired_icon
                if (ViewFinder.findChildViewById(R.id.team_expired_icon, expiredView) as AppCompatImageView? == null) {
                    return@findExpiredViews null
                }
                innerMissingId = R.id.team_expired_first_view
                val expiredFirstView = ViewFinder.findChildViewById(R.id.team_expired_first_view, expiredView) as View?
                    ?: return@findExpiredViews null
                innerMissingId = R.id.team_expired_second_view
                val expiredSecondView = ViewFinder.findChildViewById(R.id.team_expired_second_view, expiredView) as View?
                    ?: return@findExpiredViews null
                innerMissingId = R.id.team_expired_text
                if (ViewFinder.findChildViewById(R.id.team_expired_text, expiredView) as TextView? == null) {
                    return@findExpiredViews null
                }
                b(expiredView as ConstraintLayout, expiredFirstView, expiredSecondView, 5, false)
            }
            // A null result means a nested view was missing. This throws on the spot, because
            // missingId at this point still names the expired container, which was found.
            if (expiredBinding == null) {
                val resourceName = expiredView.resources.getResourceName(innerMissingId)
                throw NullPointerException(m_2.e("", "") + resourceName)
            }

            missingId = R.id.manage_team_back_button
            val backButton = ViewFinder.findChildViewById(R.id.manage_team_back_button, view) as ImageView?
                ?: return@findViews
            missingId = R.id.manage_team_logo
            if (ViewFinder.findChildViewById(R.id.manage_team_logo, view) as ImageView? == null) return@findViews
            missingId = R.id.status_bar_view
            val statusBarView = ViewFinder.findChildViewById(R.id.status_bar_view, view) as View?
                ?: return@findViews
            missingId = R.id.manage_team_title
            if (ViewFinder.findChildViewById(R.id.manage_team_title, view) as TextView? == null) return@findViews
            missingId = R.id.manage_team_progress_bar
            val progressBar = ViewFinder.findChildViewById(R.id.manage_team_progress_bar, view) as ProgressBar?
                ?: return@findViews
            missingId = R.id.manage_team_web_view
            val webView = ViewFinder.findChildViewById(R.id.manage_team_web_view, view) as WebView?
                ?: return@findViews
            // This is reached only when every lookup succeeded, and returning here skips the throw
            // below.
            return AuthManageTeamWebBinding(
                view as ConstraintLayout,
                toolbar,
                contentContainer,
                errorBinding,
                expiredBinding,
                backButton,
                statusBarView,
                progressBar,
                webView
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(m_2.e("", "") + resourceName)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The URL extra may be absent, in which case url stays null and loadPage falls back to its
        // default address.
        intent?.let { url = it.getStringExtra(EXTRA_URL) }

        // Both branches give a transparent status bar with dark icons and use statusBarView as the
        // title bar. One hides the navigation bar and goes fullscreen; the other keeps the bars
        // shown with a transparent navigation bar.
        if (ThemeUtils.shouldHideNavigationBar(this)) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar((binding as AuthManageTeamWebBinding).statusBarView)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
            immersionBar.titleBar((binding as AuthManageTeamWebBinding).statusBarView)
            immersionBar.transparentNavigationBar()
            immersionBar.init()
        }

        val views = binding as AuthManageTeamWebBinding

        views.statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        // Toolbar height includes the status bar; a cached height of zero or less falls back to the system dimension
        run {
            val p = views.toolbar.layoutParams
            val toolbarHeight = DimensionUtil.dpToPx(this, 56f)
            val cachedHeight = StatusBarCache.height
            // For example, if dpToPx gives 112 px for 56 dp, the cache holds 0 and the system
            // status bar is 48 px, the toolbar becomes 160 px tall.
            p.height = toolbarHeight +
                (if (cachedHeight <= 0) ImmersionBar.getStatusBarHeight(this) else cachedHeight)
            views.toolbar.layoutParams = p
        }

        val paddingLeft = views.toolbar.paddingLeft
        val paddingRight = views.toolbar.paddingRight
        // In RTL layouts the left and right paddings swap places. The top padding becomes the
        // status bar height, using the same cached-or-system rule as the height above, and the
        // bottom padding is kept.
        val startPadding = if (LayoutDirectionUtil.isRtl(this)) paddingRight else paddingLeft
        val cachedTopHeight = StatusBarCache.height
        views.toolbar.setPadding(
            startPadding,
            if (cachedTopHeight <= 0) ImmersionBar.getStatusBarHeight(this) else cachedTopHeight,
            if (!LayoutDirectionUtil.isRtl(this)) paddingRight else paddingLeft,
            views.toolbar.paddingBottom
        )

        // This flag is set only after both the toolbar height and the padding have been adjusted.
        isStatusBarHandled = true

        views.backButton.setOnClickListener(ClickListener(this, 1))

        views.toolbar.setBackgroundColor(
            ContextCompat.getColor(this, R.color.manage_team_toolbar_bg)
        )

        // When the WebView is reported unavailable, the clients, the settings and the bridge are
        // all skipped, but loadPage still runs.
        if (!WebViewUtil.isWebViewUnavailable(this)) {
            views.webView.webViewClient = WebClient(this)
            views.webView.webChromeClient = ChromeClient(this)

            views.webView.settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                databaseEnabled = true
                domStorageEnabled = true
                javaScriptEnabled = true
                // With LOAD_NO_CACHE and the cache clearing in loadPage, each load goes to the
                // network and not the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                mediaPlaybackRequiresUserGesture = false
                // With this setting an HTTPS page will not load HTTP subresources.
                mixedContentMode =
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // This exposes ScriptBridge to the page's JavaScript; onDestroy removes a named
            // interface before the view is destroyed.
            views.webView.addJavascriptInterface(
                ScriptBridge(this),
                m_2.e("", "")
            )
        }

        loadPage()

        // Entering the Error state replaces this listener with one built with 0 in place of 2.
        views.errorLayout.retryButton.setOnClickListener(ReturnClickListener(this, 2))
    }

    /**
     * If either argument is null or empty, an error is logged and nothing runs. Otherwise content
     * goes through a chain of replacements, among them ones for newline, carriage return and tab.
     * The result is then joined with from into a script string.
     */
    fun shareText(from: String?, content: String?) {
        if (from.isNullOrEmpty()) {
            AppLogger.logError(m_2.e("", ""))
            return
        }
        if (content.isNullOrEmpty()) {
            AppLogger.logError(m_2.e("", ""))
            return
        }

        val builder = StringBuilder()
        LogText.s("", "", builder, from)
        TextAppender.append("", "", builder, content)

        // Escapes the content before it is placed in the script
        val safe = content
            .replace(m_2.e("", ""), m_2.e("", ""))
            .replace(m_2.e("", ""), m_2.e("", ""))
            .replace("\n", m_2.e("", ""))
            .replace("\r", m_2.e("", ""))
            .replace("\t", m_2.e("", ""))

        val scriptBuilder = StringBuilder()
        LogText.s("", "", scriptBuilder, from)
        LogText.s("", "", scriptBuilder, safe)
        LogText.s("", "", scriptBuilder, from)
        LogText.s("", "", scriptBuilder, from)
        LogText.s("", "", scriptBuilder, from)
        LogText.s("", "", scriptBuilder, safe)
        // trimIndent strips the common leading indentation and the blank first and last lines from
        // the assembled script.
        val js = scriptBuilder.append(m_2.e("", "")).toString().trimIndent()

        // runOnUiThread runs the runnable at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(ResultRunnable(22, this, js))
    }

    /**
     * Shows the progress bar, clears history and cache, and switches the WebView to software
     * rendering before loading.
     */
    fun loadPage() {
        val views = binding as AuthManageTeamWebBinding
        views.progressBar.visibility = View.VISIBLE

        views.webView.clearHistory()
        views.webView.clearCache(true)
        views.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // A null or empty url falls back to a fixed address.
        val urlToLoad = url?.takeIf { it.isNotEmpty() }
            ?: m_2.e("", "")

        // An exception from loadUrl is logged and not propagated.
        try {
            views.webView.loadUrl(urlToLoad)
        } catch (e: Throwable) {
            AppLogger.logError(m_2.e("", "") + e)
        }

        // The Loading state is shown whether or not loadUrl threw.
        showState(AuthManageTeamUiState.Loading)
    }

    /**
     * Loading and Success have the same effect: the WebView is shown, both panels are hidden and
     * the progress bar is left alone. Error and EXPIRED hide both the WebView and the progress
     * bar.
     */
    fun showState(state: AuthManageTeamUiState) {
        val views = binding as AuthManageTeamWebBinding
        when (state) {
            AuthManageTeamUiState.Loading -> {
                views.webView.visibility = View.VISIBLE
                views.errorLayout.errorContainer.visibility = View.GONE
                (views.expiredLayout.root as ConstraintLayout).visibility = View.GONE
            }

            AuthManageTeamUiState.Success -> {
                views.webView.visibility = View.VISIBLE
                views.errorLayout.errorContainer.visibility = View.GONE
                (views.expiredLayout.root as ConstraintLayout).visibility = View.GONE
            }

            AuthManageTeamUiState.Error -> {
                views.webView.visibility = View.GONE
                views.errorLayout.errorContainer.visibility = View.VISIBLE
                (views.expiredLayout.root as ConstraintLayout).visibility = View.GONE
                // This replaces the retry listener set in initView each time the error state is
                // entered.
                views.errorLayout.retryButton.setOnClickListener(ClickListener(this, 0))
                views.progressBar.visibility = View.GONE
            }

            AuthManageTeamUiState.EXPIRED -> {
                views.webView.visibility = View.GONE
                views.errorLayout.errorContainer.visibility = View.GONE
                (views.expiredLayout.root as ConstraintLayout).visibility = View.VISIBLE
                views.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Always false, whatever the loading or fullscreen flags say.
     */
    override fun isBlocking(): Boolean = false
    override fun isFullscreen(): Boolean = isFullscreen
    override fun setFullscreen(full: Boolean) = run { isFullscreen = full }
    override fun isLoading(): Boolean = isLoading
    override fun setLoading(loading: Boolean) = run { isLoading = loading }

    /**
     * Resets the bar to 0 so that progress from an earlier page does not carry over.
     */
    override fun onPageStarted(url: String) {
        val views = binding as AuthManageTeamWebBinding
        views.progressBar.visibility = View.VISIBLE
        views.progressBar.progress = 0
    }

    override fun onPageFinished() {}

    /**
     * Both arguments are ignored, so HTTP and network errors lead to the same error panel.
     */
    override fun onPageError(
        errorMessage: String?,
        isHttpError: Boolean
    ) {
        showState(AuthManageTeamUiState.Error)
    }

    override fun onUrlChanged(url: String) {}
    override fun onProgressChanged(progress: Int) {
        val views = binding as AuthManageTeamWebBinding
        views.progressBar.progress = progress
        // The bar is hidden only at exactly 100. For example, 80 just moves the bar and leaves it
        // visible.
        if (progress == 100) views.progressBar.visibility = View.GONE
    }

    override fun onErrorReceived(errorStatus: String) {}
    override fun onMessageReceived(param: String) {}
    override fun onScriptMessage(param: String) {}

    companion object {
        /**
         * initView uses this key to read the target URL from the launching intent.
         */
        @JvmField
        val EXTRA_URL: String = m_2.e("", "")

        @JvmField
        val emptyCallback = EmptyCallback()
    }

    /**
     * Removes the bridge, stops loading, loads a final address, clears history and cache, and
     * destroys the WebView. All of this happens before super.onDestroy.
     */
    override fun onDestroy() {
        val views = binding as AuthManageTeamWebBinding
        views.webView.removeJavascriptInterface(m_2.e("", ""))
        views.webView.stopLoading()
        views.webView.loadUrl(m_2.e("", ""))
        views.webView.clearHistory()
        views.webView.clearCache(true)
        views.webView.destroy()
        super.onDestroy()
    }

    /**
     * Navigation runs only when both flags are true. isResumePending is cleared and the
     * ActionRunnable is posted only if the activity is neither finishing nor destroyed. isStopped
     * is reset on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (isResumePending && isStopped) {
            val key = m_2.e("", "")
            val tag = AppConstants.tag
            ActivityNavigator.navigate(
                this,
                key,
                "",
                m_2.e("", "")
            )
            if (!isFinishing && !isDestroyed) {
                isResumePending = false
                AppLogger.log(m_2.e("", ""))
                runOnUiThread(ActionRunnable(this, 0))
            }
        }
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onHideCustomView(
        view: View?,
        callback: WebChromeClient.CustomViewCallback?
    ) {
        // Tells the chrome client that the custom view is hidden. A null callback does nothing.
        callback?.onCustomViewHidden()
    }

    override fun onRefresh() {}

    /**
     * The activity itself is returned as the host.
     */
    override fun getHostFragment(): FragmentActivity = this
}
