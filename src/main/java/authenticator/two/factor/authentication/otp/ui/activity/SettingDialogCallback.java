/*
 * Listener for the backup-add confirm dialog on the settings screen. Cancel does nothing, and
 * allow starts Google sign-in on SettingActivity with a decoded tag string.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.BackupAddConfirmDialog;
import strings.StringDecoder;

/** Callback for the backup add confirm dialog. */
public final class SettingDialogCallback implements BackupAddConfirmDialog.BackupAddListener {

  public final SettingActivity activity;

  public SettingDialogCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel() {}

  @Override
  public final void onAllow() {
    String tag = StringDecoder.decode("", "");
    String activityTag = SettingActivity.TAG;
    activity.startGoogleSignIn(tag);
  }
}
