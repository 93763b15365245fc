/*
 * Collects static helpers that read device and app state through a Context or Activity: network
 * capability, the package version code, layout direction, screen size in pixels and clipboard
 * text, plus actions that hide the soft keyboard and set immersive system UI flags. System service
 * names and the preference key come from StringDecoder.decode at each call rather than from
 * constants. The Activity helpers return early on a null activity, while getClipboardText is the
 * only Context helper that checks for a null context.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import strings.StringDecoder;

public class AndroidUtils {
    /**
     * PermissionHelper compares the result of its reflective probe with this value and caches the
     * outcome.
     */
    public static final String expectedValue = StringDecoder.decode("", "");
    public static String cachedText;

        /**
         * Returns false when the connectivity service is missing or no capabilities are reported,
         * as when there is no active network; otherwise the answer is whether capability 16 is
         * present on the active network.
         */
        public static boolean hasInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
            .getSystemService(StringDecoder.decode("", ""));
        if (cm == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(16);
    }

    /**
     * Delegates unchanged to hasInternet, so both give the same answer.
     */
    public static boolean isNetworkAvailable(Context context) {
        return hasInternet(context);
    }

    /** Stores the flag that the launch screen clears once its opening ad has closed. */
    public static void setFlag(Context context, boolean value) {
        Prefs.putBoolean2(context, StringDecoder.decode("", ""), value);
    }

    /**
     * Returns 0 when the package manager cannot find this app's own package; the exception is
     * printed and not rethrown.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo =
                packageManager.getPackageInfo(context.getPackageName(), 0);
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }
        return code;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm;
        // Assigns imm inside the condition so a single test covers both a null activity and a
        // missing input method service.
        if(activity == null || (imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode("", ""))) == null) {
            return;
        }

        // Acts only when some view has focus; getCurrentFocus() is read again for each use, and
        // that view's focus is cleared after the keyboard is hidden.
        if(activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            activity.getCurrentFocus().clearFocus();
        }
    }

    public static boolean isRtl(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Compares with 1, the value Configuration and View use for the right-to-left layout
        // direction.
        return config.getLayoutDirection() == 1;
    }

    /**
     * Both sizes are raw pixels from the resources' DisplayMetrics for the current configuration,
     * not dp.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Does nothing for a null activity or window, or when DeepLinkManager.needsInitialSetup
     * returns false; flagsForLegacy only decides whether the light status bar flag joins the set.
     */
    public static void setImmersiveMode(Activity activity, boolean flagsForLegacy) {
        if(activity == null) return;

        final Window window = activity.getWindow();
        if(window == null) return;

        // Hides the navigation bar; the flag adds dark status bar icons. Applied again after a delay.
        if(DeepLinkManager.needsInitialSetup(activity)) {
            final View decor = window.getDecorView();
            decor.setSystemUiVisibility((flagsForLegacy
                    ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, normally the main thread; the runnable reads the decor view
            // again when it fires 500 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    View decor2 = window.getDecorView();
                    decor2.setSystemUiVisibility((flagsForLegacy
                            ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                }
            }, 500L);
        }
    }

    /**
     * Never returns null: an empty string comes back when context is null, there is no clipboard
     * service or primary clip, or the clip holds no items. Only the first item's text is read.
     */
    public static String getClipboardText(Context context) {
        String clipText = "";
        if (context != null) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(
                StringDecoder.decode("", ""));
            if(cm != null && cm.hasPrimaryClip()) {
                ClipData clipData = cm.getPrimaryClip();
                if(clipData != null && clipData.getItemCount() > 0) {
                    CharSequence cs = clipData.getItemAt(0).getText();
                    clipText = String.valueOf(cs);
                    if(TextUtils.isEmpty(clipText)) {
                        clipText = "";
                    }
                }
            }
        }
        return clipText;
    }

    /** The home screen's name for {@link #setImmersiveMode}. */
    public static void applyFullScreen(Activity activity, boolean flagsForLegacy) {
        setImmersiveMode(activity, flagsForLegacy);
    }

    /** Hides the soft keyboard shown for {@code view} (see {@link KeyboardUtils#hideKeyboard}). */
    public static void hideKeyboard(android.view.View view) {
        KeyboardUtils.hideKeyboard(view);
    }
}
