package authenticator.two.factor.authentication.otp.util

import android.content.Context
import util.NetworkUtils

/** True when no WebView can be shown on this device (see [NetworkUtils.checkWebView]). */
object WebViewUtil {

    @JvmStatic
    fun isWebViewUnavailable(context: Context): Boolean = !NetworkUtils.checkWebView(context)
}
