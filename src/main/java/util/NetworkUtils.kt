package util

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.CookieManager

/** Whether this device can show web pages in the app (a WebView provider is installed and loads). */
object NetworkUtils {

    @JvmStatic
    fun checkWebView(context: Context): Boolean {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) return false
        return try {
            CookieManager.getInstance()
            true
        } catch (t: Throwable) {
            false
        }
    }
}
