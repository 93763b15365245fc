/*
 * Listener for BackupAddConfirmDialog: allowing calls the old-user activity's confirmBackupAdd,
 * and cancelling does nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.BackupAddConfirmDialog;

public final class OldUserCallback implements BackupAddConfirmDialog.BackupAddListener {
    public final OldUserActivity activity;

    public OldUserCallback(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onAllow() {
        String tag = OldUserActivity.TAG;
        activity.confirmBackupAdd();
    }
}
