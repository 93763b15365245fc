/*
 * Handles the outcome of a BackupManager operation for NewUserActivity. On completion, it clears
 * the activity's progress and resumed flags and BackupManager's pending flag, sets status 3 and
 * starts the restore. On error, it may mark a backup as in progress and reports status 2 once if
 * the activity was flagged resumed. For one kind of error message, it also starts a backup write
 * whose result goes to NewUserDialogCallback2.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;

import app.util.BackupManager;
import strings.StringDecoder;

public final class NewUserLoginCallback implements BackupManager.ErrorCallback {
    public final NewUserActivity activity;

    public NewUserLoginCallback(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.backupInProgress = false;
        activity.isResumed = false;
        BackupManager.pending = false;
        NewUserActivity.setBackupStatus(activity, 3);
        NewUserActivity.startBackupRestore(activity);
    }

    @Override
    public void onError(Exception e) {
        // Null errors and errors without a message skip both message checks; only the resumed
        // check below still runs for them.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            if (!e.getMessage().contains(StringDecoder.decode("", ""))) {
                activity.backupInProgress = true;
            }
        }
        // isResumed is cleared before reporting, so status 2 is reported only once per resumed
        // state.
        if (activity.isResumed) {
            activity.isResumed = false;
            NewUserActivity.setBackupStatus(activity, 2);
        }
        // this error needs a backup write before retrying
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            if (e.getMessage().contains(StringDecoder.decode("", ""))) {
                BackupManager.getInstance().writeBackup(activity, "", new NewUserDialogCallback2(activity));
            }
        }
    }
}
