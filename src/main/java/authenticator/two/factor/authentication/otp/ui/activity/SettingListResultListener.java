/*
 * Handles the list of backup accounts delivered to onNext on the settings screen. Non-subscribers
 * are sent to the subscription screen, and subscribers with no accounts go straight to Google
 * sign-in. Subscribers with accounts get the backup-add confirm dialog, whose allow button leads
 * to sign-in.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import java.util.List;

import analytics.ViewBindings;
import collection.CollectionUtils;
import feature.FeatureChecker;
import app.dialog.BackupAddConfirmDialog;
import observer.AdCallback;
import strings.StringDecoder;
import app.util.SubscriptionRouter;

/** Handles the loaded list on the settings screen. */
public final class SettingListResultListener extends AdCallback {

  public final SettingActivity activity;

  public SettingListResultListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onNext(Object result) {
    List backupAccounts = (List) result;
    SettingActivity a = activity;
    if (FeatureChecker.isSubscribed(a)) {
      if (CollectionUtils.isNotEmpty(backupAccounts)) {
        if (!a.isFinishing() && !a.isDestroyed()) {
          // The dialog is created once and kept in popupDialog, and it is shown and tracked only
          // when not already showing, so repeated results do not stack dialogs.
          if (a.popupDialog == null) {
            a.popupDialog = new BackupAddConfirmDialog(a, new SettingDialogCallback(a));
          }
          if (!a.popupDialog.isShowing()) {
            a.popupDialog.show();
            ViewBindings.trackDialog(a, StringDecoder.decode("", ""), null);
          }
        }
      } else {
        a.startGoogleSignIn(StringDecoder.decode("", ""));
      }
    } else {
      SubscriptionRouter.openSubscription(a);
    }
  }
}
