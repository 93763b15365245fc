package authenticator.two.factor.authentication.otp.ui.activity.web.manageteam

import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import app.binding.AuthManageTeamWebBinding
import authenticator.two.factor.authentication.otp.ui.activity.web.loadError
import authenticator.two.factor.authentication.otp.ui.activity.web.request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The team page: it takes no insecure content, and a page that can't be reached shows the error view (with its retry) in its place. */
@RunWith(RobolectricTestRunner::class)
class AuthManageTeamWebActivityTest {

    @Test
    fun anUnreachablePageShowsTheError() {
        // A phone's WebView, as a device has it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        val activity = Robolectric.buildActivity(AuthManageTeamWebActivity::class.java).setup().get()
        val views = activity.binding as AuthManageTeamWebBinding
        val webView = views.webView
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)
        shadowOf(webView).webViewClient.onReceivedError(webView, request("https://example.com/team", true), loadError(WebViewClient.ERROR_HOST_LOOKUP))
        assertEquals(View.VISIBLE, views.errorLayout.errorContainer.visibility)
        assertEquals(View.GONE, webView.visibility)
    }
}
