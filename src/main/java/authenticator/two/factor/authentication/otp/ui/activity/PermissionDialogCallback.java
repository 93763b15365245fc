/*
 * Reacts to PermissionRequireDialog events for a BaseScanActivity. Both dismissal and grant close
 * the host's permission dialog if it is still showing, and a grant also marks the host active
 * first.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;

public final class PermissionDialogCallback implements PermissionRequireDialog.Callback {
    public final BaseScanActivity host;

    public PermissionDialogCallback(BaseScanActivity host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        // The isShowing check keeps an already closed dialog from being dismissed a second time.
        if (host.permissionDialog.isShowing()) {
            host.permissionDialog.dismiss();
        }
    }

    @Override
    public void onGrant() {
        host.isActive = true;
        if (host.permissionDialog.isShowing()) {
            host.permissionDialog.dismiss();
        }
    }

    @Override
    public void onShown() {
    }
}
