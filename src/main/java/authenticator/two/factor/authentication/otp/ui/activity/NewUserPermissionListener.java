/*
 * Handles the answers from the camera-permission dialog on the new-user home. A dismissal or a
 * grant closes the activity's dialog if it is still showing. A grant also records that the
 * permission was requested.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;

/** Answers of the camera-permission dialog on the new-user home. */
public final class NewUserPermissionListener implements PermissionRequireDialog.Callback {
    public final NewUserActivity activity;

    public NewUserPermissionListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // The dialog is dismissed only while it is showing, so one that is already closed is left
        // alone.
        if (activity.permissionDialog.isShowing()) {
            activity.permissionDialog.dismiss();
        }
    }

    /**
     * Nothing is done when the dialog appears.
     */
    @Override
    public final void onShown() {
    }

    @Override
    public final void onGrant() {
        activity.isPermissionRequested = true;
        if (activity.permissionDialog.isShowing()) {
            activity.permissionDialog.dismiss();
        }
    }
}
