/*
 * Turns a Void task's completion into SyncCallback calls: on success it logs and calls onSuccess;
 * on failure it calls onFailure first and then logs a decoded prefix followed by the task's
 * exception message. A null callback only skips the callback step.
 */
package app.util;

import app.util.BackupManager.SyncCallback;
import strings.StringDecoder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AuthCompleteListener implements OnCompleteListener<Void> {

    public final SyncCallback callback;

    public AuthCompleteListener(SyncCallback accountLinkCallback) {
        this.callback = accountLinkCallback;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        boolean successful = task.isSuccessful();
        SyncCallback syncCallback = this.callback;
        if (successful) {
            AppLogger.logInfo(StringDecoder.decode("", ""));
            if (syncCallback != null) {
                syncCallback.onSuccess();
                return;
            }
            return;
        }
        if (syncCallback != null) {
            syncCallback.onFailure();
        }
        StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
        // When the failed task carries no exception, nothing is appended after the prefix.
        sb.append(task.getException() != null ? task.getException().getMessage() : "");
        AppLogger.logInfo(sb.toString());
    }
}
