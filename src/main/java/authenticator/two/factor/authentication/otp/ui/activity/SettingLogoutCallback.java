/*
 * Handles the result of a logout request in SettingActivity. Failure shows a sign-in error.
 * Success refreshes, hides the account info, shows the backup_success toast and posts an event.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.base.event.Event;
import app.binding.SettingBinding;
import strings.StringDecoder;
import app.util.BackupManager;
import app.util.ToastHelper;
import authenticator.two.factor.authentication.otp.R;
import android.view.View;

public final class SettingLogoutCallback implements BackupManager.StatusCallback {
   public final SettingActivity activity;

   public SettingLogoutCallback(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure() {
      // Both outcomes do nothing when the binding is null.
      if (this.activity.binding != null) {
         this.activity.showSignInError(null);
      }

   }

   @Override
   public final void onSuccess() {
      if (this.activity.binding != null) {
         // After the refresh animation starts, the account info is hidden with GONE, so its space
         // collapses.
         this.activity.playRefreshAnimation();
         ((SettingBinding)this.activity.binding).accountInfoLayout.setVisibility(View.GONE);
         ToastHelper.showToast(this.activity, this.activity.getString(R.string.backup_success), StringDecoder.decode("", ""), true);
         // The event goes out only after the UI changes and the toast.
         Event.getInstance().post(this.activity, StringDecoder.decode("", ""));
      }

   }
}
