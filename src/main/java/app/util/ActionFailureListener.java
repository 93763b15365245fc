/*
 * Handles a failed task for a backup action. It logs the exception's message, tells the optional
 * result callback of the failure, clears BackupManager.pending and stores true through
 * SupportHelper.saveFlag.
 */
package app.util;

import android.content.Context;

import strings.StringDecoder;

import app.support.SupportHelper;

import com.google.android.gms.tasks.OnFailureListener;

public final class ActionFailureListener implements OnFailureListener {
    public final BackupManager.ResultCallback callback;
    public final Context context;

    public ActionFailureListener(BackupManager.ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        String message = StringDecoder.decode("", "")
                + exception.getMessage();
        AppLogger.logInfo(message);

        BackupManager.ResultCallback resultCallback = this.callback;
        // The callback may be null, so the failure is still logged and the state is still reset
        // when no one listens.
        if (resultCallback != null) {
            resultCallback.onFailure();
        }

        BackupManager.pending = false;
        SupportHelper.saveFlag(this.context, true);
    }
}
