/*
 * Debounced click handler on the old user screen. Each click records a click event, shows an
 * interstitial ad and, when FlutterBootstrap.api is set, sends it an event. It then stops, or
 * continues into the add flow, which branches on a config string: one value leads to an ad or a
 * permission request, and any other value opens ColorfulAddActivity.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;
import android.view.View;

import analytics.ViewBindings;
import authenticator.two.factor.authentication.otp.ads.AdHelper;
import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import app.ui.dialog.AutoTimeCallback;
import app.bridge.FlutterBootstrap;
import app.dialog.DialogManager;
import app.dialog.RetainDialogManager;
import androidx.core.app.ActivityCompat;
import strings.StringDecoder;
import app.util.ActivityStack;
import app.util.AppLogger;
import util.AppState;
import app.util.ConfigManager;
import app.util.DebouncedClickListener;
import app.util.PermissionHelper;

/** Click listener on the old user screen that shows an ad and opens the add flow. */
public final class OldUserAdClick extends DebouncedClickListener {

  public final OldUserActivity activity;

  public OldUserAdClick(OldUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    OldUserActivity a = activity;

    ViewBindings.trackClick(
        a,
        StringDecoder.decode("", ""),
        ConfigManager.getInstance(a).getString(a));

    StringDecoder.decode("", "");
    AppLogger.initAds();

    InterstitialAdManager adManager;
    synchronized (InterstitialAdManager.class) {
      adManager = InterstitialAdManager.getInstance();
    }
    adManager.showAd(a);

    if (FlutterBootstrap.api != null) {
      StringDecoder.decode("", "");
      AppLogger.initAds();
      FlutterBootstrap.api.sendEvent(StringDecoder.decode("", ""));
    }

    boolean shouldLogClick = true;
    String s = StringDecoder.decode("", "");

    // The flow stops when the activity is finishing or destroyed, or when automatic time is
    // disabled. In the latter case the auto-time dialog appears only if neither the activity nor
    // AppState has suppressed it, and any retained dialog is dismissed first so the two do not
    // overlap.
    if (a.isFinishing() || a.isDestroyed()) {
      shouldLogClick = false;
    } else if (DialogManager.isAutoTimeDisabled(a)) {
      shouldLogClick = false;
      if (!a.timeDialogSuppressed && !AppState.dialogSuppressed) {
        RetainDialogManager.dismissCurrent();
        DialogManager.showAutoTimeDialog(a, s, new AutoTimeCallback());
      }
    }

    if (shouldLogClick) {
      String s2 = ConfigManager.getInstance(a).getString(a);
      if (StringDecoder.decode("", "").equals(s2)) {
        ViewBindings.addSource = StringDecoder.decode("", "");
        // With the permission granted, AdHelper shows an ad and continues through a
        // CallbackDispatcher built with this listener and 3. Otherwise the permission is requested
        // with code 107 and the request time is stored on PermissionRequireDialog.
        boolean showFirst = PermissionHelper.isGranted(a);
        if (showFirst) {
          AdHelper.showAd(a, new CallbackDispatcher(this, 3));
        } else {
          ActivityCompat.requestPermissions(
              a, new String[] {StringDecoder.decode("", "")}, 107);
          PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
        }
      } else {
        int mode = ColorfulAddActivity.DEFAULT_MODE;
        Intent intent = new Intent();
        intent.setClass(a, ColorfulAddActivity.class);
        a.startActivity(intent);
      }
      // Foreground is set in ActivityStack after either add-flow branch, but never when the click
      // stopped early.
      ActivityStack.SingletonHolder.INSTANCE.setForeground(true);
    }
  }
}
