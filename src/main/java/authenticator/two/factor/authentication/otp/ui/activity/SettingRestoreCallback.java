/*
 * After a settings restore finishes, asks BackupManager to load topics for the activity, passing a
 * SettingDeleteCallback. Failures go to the same reauth error handler that SettingBackupCallback
 * uses.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.util.BackupManager;

public final class SettingRestoreCallback implements BackupManager.ErrorCallback {
    public final SettingActivity activity;

    public SettingRestoreCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        SettingActivity ctx = activity;
        BackupManager.getInstance().loadTopics(ctx, ctx, new SettingDeleteCallback(ctx), null);
    }

    @Override
    public final void onError(Exception e) {
        SettingActivity.handleReauthError(activity, e);
    }
}
