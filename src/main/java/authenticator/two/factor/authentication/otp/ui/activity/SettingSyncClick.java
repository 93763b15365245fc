/*
 * Debounced handler for the settings sync button. It records the click, and when offline it shows
 * a sign-in failure toast. It does nothing while BackupManager.pending is set. Otherwise it swaps
 * the sync icon and text for a playing progress animation and starts BackupManager.reauthenticate
 * with a SettingPermissionCallback.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import analytics.ViewBindings;
import app.binding.SettingBinding;
import strings.StringDecoder;
import app.util.AndroidUtils;
import app.util.AppLogger;
import app.util.BackupManager;
import app.util.DebouncedClickListener;

/** Click listener for the sync flow. */
public final class SettingSyncClick extends DebouncedClickListener {

  public final SettingActivity activity;

  public SettingSyncClick(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    ViewBindings.trackSetting(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

    if (!AndroidUtils.hasInternet(activity)) {
      String tag = SettingActivity.TAG;
      activity.showSignInFailedToast();
      return;
    }

    if (BackupManager.pending) {
      return;
    }

    // errorPending is set and the progress view shown before reauthenticate is called, so the
    // screen already shows the sync as running when the callback begins.
    activity.errorPending = true;
    ((SettingBinding) activity.binding).syncIcon.setVisibility(View.GONE);
    ((SettingBinding) activity.binding).syncText.setVisibility(View.GONE);
    ((SettingBinding) activity.binding).syncProgress.setVisibility(View.VISIBLE);
    ((SettingBinding) activity.binding).syncProgress.playAnimation();

    AppLogger.logInfo(StringDecoder.decode("", ""));
    BackupManager bm = BackupManager.getInstance();
    bm.reauthenticate(activity, new SettingPermissionCallback(activity));
  }
}
