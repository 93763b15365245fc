/*
 * Callback for the permission dialog on the old-user screen. Dismiss closes the dialog if it is
 * showing, grant also records that permission was requested and logs a permission event, and
 * onShown does nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import strings.StringDecoder;
import tracking.ViewBindings;

public final class OldUserPermissionListener implements PermissionRequireDialog.Callback {
    public final OldUserActivity activity;

    public OldUserPermissionListener(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // permissionDialog is dereferenced without a check, so the activity must set it before
        // this callback fires.
        if (activity.permissionDialog.isShowing()) {
            activity.permissionDialog.dismiss();
        }
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onGrant() {
        // The flag is set before the dialog closes and the event is logged.
        activity.isPermissionRequested = true;
        if (activity.permissionDialog.isShowing()) {
            activity.permissionDialog.dismiss();
        }
        ViewBindings.logPermissionEvent(activity,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }
}
