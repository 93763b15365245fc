/*
 * Handles the permission dialog's callbacks for ColorfulAddActivity. A grant sets the activity's
 * setupDone flag, and both grant and dismiss close the dialog if it is still showing. onShown does
 * nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;

public final class ColorfulAddPermissionListener implements PermissionRequireDialog.Callback {
    public final ColorfulAddActivity activity;

    public ColorfulAddPermissionListener(ColorfulAddActivity colorfulAddActivity) {
        this.activity = colorfulAddActivity;
    }

    @Override
    public final void onDismiss() {
        ColorfulAddActivity colorfulAddActivity = this.activity;
        // The isShowing check skips dismiss() when the dialog has already closed.
        if (colorfulAddActivity.permissionDialog.isShowing()) {
            colorfulAddActivity.permissionDialog.dismiss();
        }
    }

    @Override
    public final void onGrant() {
        ColorfulAddActivity colorfulAddActivity = this.activity;
        // Set before dismiss(), because ColorfulAddPermissionDismissListener reads and then clears
        // this flag when a dismissal is handled.
        colorfulAddActivity.setupDone = true;
        if (colorfulAddActivity.permissionDialog.isShowing()) {
            colorfulAddActivity.permissionDialog.dismiss();
        }
    }

    @Override
    public final void onShown() {
    }
}
