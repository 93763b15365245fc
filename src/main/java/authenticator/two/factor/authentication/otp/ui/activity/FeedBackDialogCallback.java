/*
 * Reacts to the camera-permission dialog on the feedback screen. A grant and a dismiss both close
 * the screen's dialog, and the dialog being shown triggers nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;

/** Answers of the camera-permission dialog on the feedback screen. */
public final class FeedBackDialogCallback implements PermissionRequireDialog.Callback {
    public final FeedBackActivity activity;

    public FeedBackDialogCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // Checking isShowing first means a second close, such as onGrant after a dismiss, does
        // nothing.
        if (activity.permissionDialog.isShowing()) {
            activity.permissionDialog.dismiss();
        }
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onGrant() {
        onDismiss();
    }
}
