/*
 * Login listener for OldUserActivity: completion calls proceedAfterLogin with true and false.
 * onError has no body, so an error leads to no action here.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.util.BackupManager;

public final class OldUserLoginListener implements BackupManager.ErrorCallback {
   public final OldUserActivity activity;

   public OldUserLoginListener(OldUserActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDone() {
      OldUserActivity.proceedAfterLogin(this.activity, true, false);
   }

   @Override
   public final void onError(Exception e) {
   }
}
