/*
 * Result callback for a backup write started from NewUserActivity. On success, it reauthenticates
 * through the BackupManager singleton; when that completes, it clears the pending flag, sets
 * backup status 3 and starts the restore. A failed write or a failed reauthentication sets status
 * 2.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.util.BackupManager;

public final class NewUserDialogCallback2 implements BackupManager.ResultCallback {
    public final NewUserActivity activity;

    public NewUserDialogCallback2(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        BackupManager backupManager = BackupManager.getInstance();
        BackupManager.ErrorCallback writeBackupCallback = new BackupManager.ErrorCallback() {
            @Override
            public void onDone() {
                // pending is static on BackupManager, so clearing it here is seen by every user of
                // that class.
                BackupManager.pending = false;
                NewUserActivity.setBackupStatus(activity, 3);
                NewUserActivity.startBackupRestore(activity);
            }

            @Override
            public void onError(Exception e) {
                NewUserActivity.setBackupStatus(activity, 2);
            }
        };
        backupManager.reauthenticate(activity, writeBackupCallback);
    }

    @Override
    public void onFailure() {
        // A failed write reports the same status 2 as a failed reauthentication, so the activity
        // cannot tell the two apart.
        NewUserActivity.setBackupStatus(activity, 2);
    }
}
