package web

import android.webkit.WebChromeClient
import android.webkit.WebView

/** Passes a web page's load progress and its full-screen video end to the page's screen ([ManageTeamView]). */
class ChromeClient(private val view: ManageTeamView) : WebChromeClient() {

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        view.onProgressChanged(newProgress)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        view.setFullscreen(false)
        view.onHideCustomView(null, null)
    }
}
