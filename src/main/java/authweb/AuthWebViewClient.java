/*
 * Drives page loading and error display for an AuthWebView. onPageStarted resets the view,
 * onReceivedHttpError records the main frame's HTTP status, and onPageFinished turns a recorded
 * status into an error and clears it. httpStatusCode is the only state carried between these
 * callbacks. Main-frame network errors show an error at once and load FALLBACK_URL, whose start
 * and finish callbacks return early so they don't undo that error. History is cleared on every
 * visit, and link loads stay inside the WebView.
 */
package authweb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import strings.StringDecoder;
import app.util.AppLogger;

public final class AuthWebViewClient extends WebViewClient {

    /**
     * Both page callbacks compare against this URL and return early for it.
     */
    public static final String FALLBACK_URL = StringDecoder.decode("", "");

    public final AuthWebView view;
    /**
     * Holds the main frame's HTTP status from onReceivedHttpError, or 0 when there is none;
     * onPageFinished reads it for the same load and then resets it.
     */
    public int httpStatusCode = 0;

    public AuthWebViewClient(AuthWebView view) {
        this.view = view;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        // Keep no back history
        view.clearHistory();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The fallback page loaded after an error is ignored
        if (TextUtils.equals(FALLBACK_URL, url)) {
            return;
        }

        // Dismiss a shown error
        AuthWebView webView = this.view;
        if (webView.isErrorShown()) {
            webView.dismissError();
        }

        // A main-frame HTTP error was recorded for this page, so show the error
        if (TextUtils.equals(view.getUrl(), url) && httpStatusCode != 0) {
            webView.setLoading(true);
            webView.showError(StringDecoder.decode("", ""));
        }

        // Reset the status code to NONE
        httpStatusCode = 0;

        // Progress bar visibility follows isConnected()
        webView.setProgressVisible(webView.isConnected());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AppLogger.logInfo(StringDecoder.decode("", "") + url);

        // The fallback page loaded after an error is ignored
        if (TextUtils.equals(FALLBACK_URL, url)) {
            return;
        }

        AuthWebView webView = this.view;

        webView.resetState();
        webView.setLoading(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
        AppLogger.logInfo(StringDecoder.decode("", "") + request.getMethod());
        AppLogger.logInfo(
            StringDecoder.decode("", "") + error.getErrorCode() + "  " + error.getDescription());
        // Subresource failures are only logged; only the main frame switches to the error screen.
        if (!request.isForMainFrame()) {
            return;
        }

        AuthWebView webView = this.view;
        // ERROR_CONNECT and ERROR_HOST_LOOKUP share one message, ERROR_TIMEOUT has its own, and
        // any other code gets a third.
        if (error.getErrorCode() == ERROR_CONNECT || error.getErrorCode() == ERROR_HOST_LOOKUP) {
            webView.showError(StringDecoder.decode("", ""));
        } else if (error.getErrorCode() == ERROR_TIMEOUT) {
            webView.showError(StringDecoder.decode("", ""));
        } else {
            webView.showError(StringDecoder.decode("", ""));
        }

        // Set UI to loading
        webView.setLoading(true);

        // Load the fallback page and finish it at once
        view.loadUrl(FALLBACK_URL);
        // onPageFinished returns at once for FALLBACK_URL, so this call leaves the shown error and
        // loading state unchanged.
        onPageFinished(view, FALLBACK_URL);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        AppLogger.logInfo(StringDecoder.decode("", "") + errorResponse.getStatusCode() +
            StringDecoder.decode("", "") + request.isForMainFrame());

        // Remember the main-frame status code for onPageFinished
        if (request.isForMainFrame()) {
            // Only the main frame's code is kept, and a later error on that frame overwrites an
            // earlier one.
            httpStatusCode = errorResponse.getStatusCode();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The SSL error keeps the superclass's default handling; this override only adds a log
        // line.
        super.onReceivedSslError(view, handler, error);
        AppLogger.logInfo(StringDecoder.decode("", "") + error.toString());
    }

    @RequiresApi(api = VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLogger.logInfo(StringDecoder.decode("", "") + url);
        // Returning false lets the WebView load the URL itself rather than handing it to another
        // app.
        return false;
    }

    @RequiresApi(VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AppLogger.logInfo(StringDecoder.decode("", "") + request.getUrl().toString());
        return false;
    }
}
