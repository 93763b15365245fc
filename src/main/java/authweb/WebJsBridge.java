/*
 * Exposes methods to the page's JavaScript through @JavascriptInterface and forwards them to the
 * AuthWebView. JavaScript calls arrive off the UI thread, so oneShot posts its UI work to the
 * decor view, while the other methods call the view directly. The activity is taken once in the
 * constructor, and release closes any streams still held in openStreams.
 */
package authweb;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import state.NetworkState;
import strings.StringDecoder;
import app.util.AppLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public final class WebJsBridge {

    /**
     * Because this is static, once oneShot has run it stays true for every bridge in the process.
     */
    public static boolean oneShotFired;
    public final AuthWebView view;

    public final FragmentActivity activity;

    public final HashMap<String, OutputStream> openStreams = new HashMap<>();

    public WebJsBridge(AuthWebView view) {
        this.view = view;
        activity = view.getActivity();
    }

    /** The screen is gone: closes the streams still open. */
    public final void release() {
        closeStreams();
    }

    public final void closeStreams() {
        if (openStreams.size() != 0) {
            // A failed close is logged and skipped, so one bad stream doesn't stop the rest from
            // closing.
            for (String fn : openStreams.keySet()) {
                OutputStream os = openStreams.get(fn);
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        AppLogger.logException(e);
                    }
                }
            }
        }
    }

    @JavascriptInterface
    public boolean isSettingDark() {
        return view.isDarkTheme();
    }

    @JavascriptInterface
    public void oneShot() {
        oneShotFired = true;
        AppLogger.logInfo(StringDecoder.decode("", "") + oneShotFired);
        // Post to the decor view to run on the UI thread
        activity.getWindow().peekDecorView().post(new Runnable() {
            @Override
            public void run() {
                NetworkState networkState = NetworkState.getInstance(activity);
                // Connectivity is read from NetworkState when the posted task runs on the UI
                // thread, not when JavaScript called.
                view.setDarkMode(networkState.isConnected());
            }
        });
    }

    @JavascriptInterface
    public void startBrowser(String url) {
        view.openBrowser(url);
    }

    @JavascriptInterface
    public void startFeedback(String value) {
        view.openFeedback();
    }

    @JavascriptInterface
    public void startContactus(String value) {
        view.openContactUs(value);
    }
}
