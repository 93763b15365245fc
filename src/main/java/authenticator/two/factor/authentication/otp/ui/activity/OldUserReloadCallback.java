/*
 * After a successful BackupManager write, calls loadBackup on OldUserActivity with false and the
 * stored reload flag. A failed write does nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.util.BackupManager;

public final class OldUserReloadCallback implements BackupManager.ResultCallback {
    public final OldUserActivity activity;
    /**
     * OldUserSignInListener passes true after a reauthentication error, and OldUserLoginCallback2
     * passes false.
     */
    public final boolean reload;

    public OldUserReloadCallback(OldUserActivity oldUserActivity, boolean z) {
        this.activity = oldUserActivity;
        this.reload = z;
    }

    @Override
    public final void onSuccess() {
        boolean booleanValue = this.reload;
        OldUserActivity.loadBackup(this.activity, false, booleanValue);
    }

    @Override
    public final void onFailure() {
    }
}
