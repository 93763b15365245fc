/*
 * Callback from PermissionRequireDialog to AddAccountActivity: a grant marks a permission as
 * pending and closes the dialog, and a dismissal only closes it.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;

public final class PermissionDialogListener implements PermissionRequireDialog.Callback {
   public final AddAccountActivity activity;

   public PermissionDialogListener(AddAccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onShown() {
   }

   @Override
   public final void onGrant() {
      // Set before the dismiss, so the flag holds even when the dialog was already closed.
      this.activity.pendingPermission = true;
      // The isShowing check skips dismiss when the dialog is no longer on screen.
      if (this.activity.permissionDialog.isShowing()) {
         this.activity.permissionDialog.dismiss();
      }

   }

   @Override
   public final void onDismiss() {
      if (this.activity.permissionDialog.isShowing()) {
         this.activity.permissionDialog.dismiss();
      }

   }
}
