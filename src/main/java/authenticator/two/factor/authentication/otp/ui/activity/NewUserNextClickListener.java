/*
 * Handles the next-step button on the new-user screen. It logs the click with a config string,
 * shows an interstitial ad, and sends an event through FlutterBootstrap.api when that exists. It
 * then either shows a DialogManager dialog and stops, or continues based on the action label. The
 * scan-QR label launches the scanner or requests a permission. Any other label applies a language
 * and then shows the first-time dialog once, or opens BlueWhiteAddActivityNewUser.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;
import android.view.View;

import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import authenticator.two.factor.authentication.otp.util.LanguageUtils;
import app.bridge.FlutterBootstrap;
import app.binding.NewUserBinding;
import app.dialog.DialogManager;
import app.ui.dialog.AutoTimeCallback;
import app.dialog.FirstTimeUseDialog;
import app.dialog.RetainDialogManager;
import androidx.core.app.ActivityCompat;
import state.NetworkState;
import strings.StringDecoder;
import tracking.ViewBindings;
import app.util.ActivityStack;
import app.util.AnalyticsLogger;
import app.util.AppLogger;
import util.AppState;
import app.util.ConfigManager;
import app.util.DebouncedClickListener;
import app.util.PermissionHelper;
import app.util.Prefs;
import authenticator.two.factor.authentication.otp.R;

public final class NewUserNextClickListener extends DebouncedClickListener {
    public final NewUserActivity activity;

    public NewUserNextClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        NewUserActivity newUserActivity = activity;
        String msg = StringDecoder.decode("", "");
        ConfigManager.getInstance(newUserActivity);
        ViewBindings.logClick(newUserActivity, msg,
                ConfigManager.getString(newUserActivity));
        StringDecoder.decode("", "");
        AppLogger.initAds();
        InterstitialAdManager adManager;
        // The singleton is read while holding the InterstitialAdManager class lock.
        synchronized (InterstitialAdManager.class) {
            adManager = InterstitialAdManager.getInstance();
        }
        adManager.showAd(newUserActivity);
        // api is a static field that may be null, in which case no event is sent.
        if (FlutterBootstrap.api != null) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            FlutterBootstrap.api.sendEvent(StringDecoder.decode("", ""));
        }
        String title = StringDecoder.decode("", "");
        // proceed stays false when the activity is finishing or destroyed, or when the dialog
        // below is shown, so the rest of the click is skipped in those cases.
        boolean proceed = false;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The flow continues without a dialog when shouldShow returns false or
            // AppState.dialogSuppressed is set.
            if (!DialogManager.shouldShow(newUserActivity) || AppState.dialogSuppressed) {
                proceed = true;
            } else {
                RetainDialogManager.markShown();
                AppLogger.logInfo(StringDecoder.decode("", ""));
                DialogManager.show(newUserActivity, title, new AutoTimeCallback());
            }
        }
        if (proceed) {
            // The path is chosen by comparing the label text with R.string.scan_qr_code, so
            // changing either string changes which branch runs.
            if (activity.getString(R.string.scan_qr_code).contentEquals(((NewUserBinding) activity.binding).actionText.getText())) {
                if (PermissionHelper.isGranted(activity)) {
                    activity.launchScanner();
                } else {
                    // The user's answer reaches the activity's onRequestPermissionsResult with
                    // request code 107. The request time is stored statically on
                    // PermissionRequireDialog.
                    ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("", "")}, 107);
                    PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                }
            } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                LanguageUtils.applyLanguage(activity, NetworkState.getInfo(activity).state, false);
                // The Prefs flag limits the first-time dialog to the first such click, because it
                // is set to true right after showing. Later clicks go straight to
                // BlueWhiteAddActivityNewUser.
                if (!Prefs.getInstance().getBoolean2(activity, StringDecoder.decode("", ""), false)) {
                    // The dialog is created lazily and then reused on the activity across clicks.
                    if (activity.progressDialog == null) {
                        activity.progressDialog = new FirstTimeUseDialog(activity, new NewUserDialogCallback(activity));
                    }
                    RetainDialogManager.markShown();
                    activity.progressDialog.show();
                    Prefs.getInstance().putBoolean2(activity, StringDecoder.decode("", ""), true);
                    AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
                } else {
                    activity.startActivity(new Intent(activity, BlueWhiteAddActivityNewUser.class));
                    ActivityStack.SingletonHolder.instance.setForeground(true);
                }
            }
        }
    }
}
