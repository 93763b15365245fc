/*
 * Continues a sign-in from the settings screen. When the first step succeeds, BackupManager
 * reauthenticates and then loads topics with a SettingDeleteCallback. A failure calls
 * showSignInError: with null for the first step, or with the exception from reauthentication.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.util.BackupManager;

public final class SettingCallback implements BackupManager.ResultCallback {
    public final SettingActivity activity;

    public SettingCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onSuccess() {
        BackupManager.getInstance().reauthenticate(activity, new BackupManager.ErrorCallback() {
            @Override
            public final void onDone() {
                String tag = SettingActivity.TAG;
                // The activity is passed for two parameters of loadTopics, and the last argument
                // is null.
                BackupManager.getInstance().loadTopics(activity, activity, new SettingDeleteCallback(activity), null);
            }

            @Override
            public final void onError(Exception e) {
                String tag = SettingActivity.TAG;
                activity.showSignInError(e);
            }
        });
    }

    @Override
    public final void onFailure() {
        String tag = SettingActivity.TAG;
        activity.showSignInError(null);
    }
}
