package authenticator.two.factor.authentication.otp.ui.activity.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.TextView
import app.dialog.AddFirstAccountDialog
import authenticator.two.factor.authentication.otp.R
import com.airbnb.lottie.LottieTask
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A "how to enable 2FA" guide page: its add-account action shows the first-account sheet,
 * whose message is split into its two lines; a page once loaded stays loaded.
 */
@RunWith(RobolectricTestRunner::class)
class AuthWebActivityTest {

    /** The sheet shows only while the setting under the shared hidden key is off: a fresh install. */
    @Before
    fun freshSettings() {
        app.util.Prefs.getPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit()
    }

    /**
     * The page's loading animation has a hidden (empty) asset name. Lottie loads it on its own thread, and
     * when that load has failed before the page listens, the failure throws inside `startLoading`, ahead
     * of the listeners that the page sets next: the loads are held here so that the page comes up whole.
     */
    private val lottieExecutor = LottieTask.EXECUTOR

    @Before
    fun holdLottieLoads() {
        LottieTask.EXECUTOR = Executor { }
    }

    @After
    fun releaseLottieLoads() {
        LottieTask.EXECUTOR = lottieExecutor
    }

    @Test
    fun addActionShowsTheFirstAccountSheetInTwoLines() {
        val app = RuntimeEnvironment.getApplication()
        // AuthWebActivity.launch puts url, type and account under one hidden key: the page's type is that value.
        val intent = Intent(app, AuthWebActivity::class.java).putExtra("", "")
        val activity = Robolectric.buildActivity(AuthWebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.tv_action).performClick()

        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is AddFirstAccountDialog && sheet.isShowing)
        val lines = String.format(
            activity.getString(R.string.add_first_account_message),
            activity.getString(R.string.add_account_title), activity.getString(R.string.scan_qr_code)
        ).split("\n")
        assertEquals(lines[0], sheet.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(lines[1], sheet.findViewById<TextView>(R.id.tv_content1).text.toString())
    }

    /**
     * A page that has loaded stays loaded: a failed image on it and the load timer's end show no
     * error, and the page takes no insecure content.
     */
    @Test
    fun aLoadedPageStaysLoaded() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AuthWebActivity::class.java, Intent(app, AuthWebActivity::class.java).putExtra("", "")).setup().get()
        val webView = activity.binding.webView
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, "https://example.com/")
        client.onReceivedError(webView, request("https://example.com/logo.png", false), loadError(WebViewClient.ERROR_CONNECT))
        assertFalse(activity.isConnected()) // no error recorded for the page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertFalse(activity.timedOut)
    }
}

/** A GET of [url] by a web view, for its page ([mainFrame]) or a part of it. */
internal fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** A load that failed with [code] (a WebViewClient.ERROR_ value). */
internal fun loadError(code: Int) = object : WebResourceError() {
    override fun getErrorCode() = code
    override fun getDescription() = "failed"
}
