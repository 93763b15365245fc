/*
 * Every callback runs the WebViewClient default first and then forwards to the ManageTeamView
 * given at construction; errors are forwarded only for the main frame, so a failing image or
 * script never reaches the screen.
 */
package web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/** Tells a web page screen ([ManageTeamView]) when its page starts, ends, or fails to load. */
class WebClient(private val view: ManageTeamView) : WebViewClient() {

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        // A page start is reported as a start and then as a URL change.
        view.onPageStarted(url)
        view.onUrlChanged(url)
    }

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        view.onPageFinished()
    }

    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(webView, request, error)
        if (request.isForMainFrame) {
            // The screen gets the numeric WebView error code as text first, then the description
            // with isHttpError false.
            view.onErrorReceived(error.errorCode.toString())
            view.onPageError(error.description?.toString(), false)
        }
    }

    override fun onReceivedHttpError(webView: WebView, request: WebResourceRequest, response: WebResourceResponse) {
        super.onReceivedHttpError(webView, request, response)
        if (request.isForMainFrame) {
            // HTTP errors keep the same order: the status code as text, e.g. "404", then the
            // reason phrase with isHttpError true.
            view.onErrorReceived(response.statusCode.toString())
            view.onPageError(response.reasonPhrase, true)
        }
    }
}
