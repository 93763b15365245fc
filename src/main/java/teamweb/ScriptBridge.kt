package teamweb

import android.webkit.JavascriptInterface
import authenticator.two.factor.authentication.otp.ui.activity.web.manageteam.AuthManageTeamWebActivity
import authenticator.two.factor.authentication.otp.ui.activity.web.manageteam.AuthManageTeamUiState

/**
 * What the team page's script may ask of the app: share a text (an invite), tell that the team
 * plan has run out, or close the page. Calls arrive on the WebView's thread; the work runs on the UI thread.
 */
class ScriptBridge(private val activity: AuthManageTeamWebActivity) {

    @JavascriptInterface
    fun shareText(from: String?, content: String?) = activity.shareText(from, content)

    @JavascriptInterface
    fun onExpired() = activity.runOnUiThread { activity.showState(AuthManageTeamUiState.EXPIRED) }

    @JavascriptInterface
    fun close() = activity.runOnUiThread { activity.finish() }
}
