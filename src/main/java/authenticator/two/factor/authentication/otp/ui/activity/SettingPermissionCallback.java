/*
 * Continues after BackupManager reauthentication on the settings screen. Success loads topics with
 * a SettingLogoutCallback, and an error goes to SettingActivity.handleReauthError.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.util.BackupManager;

public final class SettingPermissionCallback implements BackupManager.ErrorCallback {
    public final SettingActivity activity;

    public SettingPermissionCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onDone() {
        String tag = SettingActivity.TAG;
        // Matches SettingCallback's flow but passes a logout callback instead of a delete
        // callback.
        BackupManager.getInstance().loadTopics(activity, activity, new SettingLogoutCallback(activity), null);
    }

    @Override
    public final void onError(Exception e) {
        SettingActivity.handleReauthError(activity, e);
    }
}
