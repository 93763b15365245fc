package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;

import authenticator.two.factor.authentication.otp.ui.activity.NoWebViewActivity;

import strings.StringDecoder;

public final class WebViewChecker {
    public static final String CONFIG_VALUE;

    static {
        StringDecoder.decode("", "");
        CONFIG_VALUE = StringDecoder.decode("", "");
    }

    /** The paywall links' name for {@link #checkWebView}: true when there is no WebView (the link opens nothing). */
    public static boolean shouldSkip(Context context) {
        return checkWebView(context);
    }

    /** The store page of the system WebView, where the no-WebView screen sends the user. */
    public static final String WEBVIEW_PACKAGE = CONFIG_VALUE;

    /** As {@link #checkWebView}: true when no WebView can be shown (the no-WebView screen opens). */
    public static boolean handle(Context context) {
        return checkWebView(context);
    }

    public static boolean checkWebView(Context context) {
        String device = AndroidUtils.expectedValue;
        boolean featureEnabled;
        PackageManager packageManager = context.getPackageManager();

        if (packageManager != null && !packageManager.hasSystemFeature(StringDecoder.decode("", ""))) {
            featureEnabled = false;
        } else {
            featureEnabled = true;
        }

        boolean webViewAvailable;
        try {
            CookieManager.getInstance();
            webViewAvailable = true;
        } catch (Exception exception) {
            AppLogger.logException(exception);
            if (featureEnabled) {
                featureEnabled = false;
            }
            webViewAvailable = featureEnabled;
        }

        if (webViewAvailable != true) {
            int requestCode = NoWebViewActivity.DEFAULT_CODE;
            Intent intent = new Intent();
            intent.setClass(context, NoWebViewActivity.class);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
