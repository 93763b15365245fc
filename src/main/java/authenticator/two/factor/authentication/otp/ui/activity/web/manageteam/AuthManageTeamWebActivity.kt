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

class AuthManageTeamWebActivity : BaseActivity(),
    ManageTeamView {

    @JvmField
    var url: String? = null

    @JvmField
    var isFullscreen = false

    @JvmField
    var isLoading = false

    @JvmField
    var isResumePending = false

    /** The toolbar has been laid out under the status bar. */
    @JvmField
    var isStatusBarHandled = false

    @JvmField
    var isStopped = false

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(2131558460, null, false)
        var missingId = 2131361973
        run findViews@{
            if (ViewFinder.findChildViewById(2131361973, view) as Barrier? == null) return@findViews
            missingId = 2131362087
            if (ViewFinder.findChildViewById(2131362087, view) as ConstraintLayout? == null) return@findViews
            missingId = 2131362088
            val toolbar = ViewFinder.findChildViewById(2131362088, view) as ConstraintLayout?
                ?: return@findViews
            missingId = 2131362245
            val contentContainer = ViewFinder.findChildViewById(2131362245, view) as FrameLayout?
                ?: return@findViews
            missingId = 2131362315
            val errorView = ViewFinder.findChildViewById(2131362315, view) as View?
                ?: return@findViews
            val errorBinding = LoadingStateBinding.bind(errorView)
            missingId = 2131362316
            val expiredView = ViewFinder.findChildViewById(2131362316, view) as View?
                ?: return@findViews

            var innerMissingId = 2131362121
            val expiredBinding = run findExpiredViews@{
                if (ViewFinder.findChildViewById(2131362121, expiredView) as ConstraintLayout? == null) {
                    return@findExpiredViews null
                }
                innerMissingId = 2131362483
                if (ViewFinder.findChildViewById(2131362483, expiredView) as AppCompatImageView? == null) {
                    return@findExpiredViews null
                }
                innerMissingId = 2131363083
                val expiredFirstView = ViewFinder.findChildViewById(2131363083, expiredView) as View?
                    ?: return@findExpiredViews null
                innerMissingId = 2131363085
                val expiredSecondView = ViewFinder.findChildViewById(2131363085, expiredView) as View?
                    ?: return@findExpiredViews null
                innerMissingId = 2131363311
                if (ViewFinder.findChildViewById(2131363311, expiredView) as TextView? == null) {
                    return@findExpiredViews null
                }
                b(expiredView as ConstraintLayout, expiredFirstView, expiredSecondView, 5, false)
            }
            if (expiredBinding == null) {
                val resourceName = expiredView.resources.getResourceName(innerMissingId)
                throw NullPointerException(m_2.e("", "") + resourceName)
            }

            missingId = 2131362355
            val backButton = ViewFinder.findChildViewById(2131362355, view) as ImageView?
                ?: return@findViews
            missingId = 2131362490
            if (ViewFinder.findChildViewById(2131362490, view) as ImageView? == null) return@findViews
            missingId = 2131363111
            val statusBarView = ViewFinder.findChildViewById(2131363111, view) as View?
                ?: return@findViews
            missingId = 2131363221
            if (ViewFinder.findChildViewById(2131363221, view) as TextView? == null) return@findViews
            missingId = 2131363551
            val progressBar = ViewFinder.findChildViewById(2131363551, view) as ProgressBar?
                ?: return@findViews
            missingId = 2131363550
            val webView = ViewFinder.findChildViewById(2131363550, view) as WebView?
                ?: return@findViews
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
        intent?.let { url = it.getStringExtra(EXTRA_URL) }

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

        views.statusBarView.setBackgroundColor(ContextCompat.getColor(this, 2131100445))

        // Toolbar height includes the status bar; a cached height of zero or less falls back to the system dimension
        run {
            val p = views.toolbar.layoutParams
            val toolbarHeight = DimensionUtil.dpToPx(this, 56f)
            val cachedHeight = StatusBarCache.height
            p.height = toolbarHeight +
                (if (cachedHeight <= 0) ImmersionBar.getStatusBarHeight(this) else cachedHeight)
            views.toolbar.layoutParams = p
        }

        val paddingLeft = views.toolbar.paddingLeft
        val paddingRight = views.toolbar.paddingRight
        val startPadding = if (LayoutDirectionUtil.isRtl(this)) paddingRight else paddingLeft
        val cachedTopHeight = StatusBarCache.height
        views.toolbar.setPadding(
            startPadding,
            if (cachedTopHeight <= 0) ImmersionBar.getStatusBarHeight(this) else cachedTopHeight,
            if (!LayoutDirectionUtil.isRtl(this)) paddingRight else paddingLeft,
            views.toolbar.paddingBottom
        )

        isStatusBarHandled = true

        views.backButton.setOnClickListener(ClickListener(this, 1))

        views.toolbar.setBackgroundColor(
            ContextCompat.getColor(this, 2131099722)
        )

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
                cacheMode = WebSettings.LOAD_NO_CACHE
                mediaPlaybackRequiresUserGesture = false
                mixedContentMode =
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }

            views.webView.addJavascriptInterface(
                ScriptBridge(this),
                m_2.e("", "")
            )
        }

        loadPage()

        views.errorLayout.retryButton.setOnClickListener(ReturnClickListener(this, 2))
    }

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
        val js = scriptBuilder.append(m_2.e("", "")).toString().trimIndent()

        runOnUiThread(ResultRunnable(22, this, js))
    }

    fun loadPage() {
        val views = binding as AuthManageTeamWebBinding
        views.progressBar.visibility = View.VISIBLE

        views.webView.clearHistory()
        views.webView.clearCache(true)
        views.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        val urlToLoad = url?.takeIf { it.isNotEmpty() }
            ?: m_2.e("", "")

        try {
            views.webView.loadUrl(urlToLoad)
        } catch (e: Throwable) {
            AppLogger.logError(m_2.e("", "") + e)
        }

        showState(AuthManageTeamUiState.Loading)
    }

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

    override fun isBlocking(): Boolean = false
    override fun isFullscreen(): Boolean = isFullscreen
    override fun setFullscreen(full: Boolean) = run { isFullscreen = full }
    override fun isLoading(): Boolean = isLoading
    override fun setLoading(loading: Boolean) = run { isLoading = loading }

    override fun onPageStarted(url: String) {
        val views = binding as AuthManageTeamWebBinding
        views.progressBar.visibility = View.VISIBLE
        views.progressBar.progress = 0
    }

    override fun onPageFinished() {}

    override fun onPageError(
        errorMessage: String?,
        isHttpError: Boolean
    ) {
        showState(
            if (isHttpError) AuthManageTeamUiState.Error
            else AuthManageTeamUiState.Success
        )
    }

    override fun onUrlChanged(url: String) {}
    override fun onProgressChanged(progress: Int) {
        val views = binding as AuthManageTeamWebBinding
        views.progressBar.progress = progress
        if (progress == 100) views.progressBar.visibility = View.GONE
    }

    override fun onErrorReceived(errorStatus: String) {}
    override fun onMessageReceived(param: String) {}
    override fun onScriptMessage(param: String) {}

    companion object {
        @JvmField
        val EXTRA_URL: String = m_2.e("", "")

        @JvmField
        val emptyCallback = EmptyCallback()
    }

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
        callback?.onCustomViewHidden()
    }

    override fun onRefresh() {}

    override fun getHostFragment(): FragmentActivity = this
}
