/*
 * Failure listener for the forced token refresh started by PlanSuccessListener: it logs the
 * exception message and still calls BackupManager.uploadBackup with the stored context, callback
 * and upload task, so the upload is attempted even when the refresh fails. host is only used in a
 * getClass() call, which throws when it is null.
 */
package app.util;

import android.content.Context;

import com.google.firebase.storage.UploadTask;

import strings.StringDecoder;

import com.google.android.gms.tasks.OnFailureListener;

public final class PlanFetchFailureListener implements OnFailureListener {
    public final BackupManager host;
    public final Context context;
    public final BackupManager.ResultCallback callback;
    public final UploadTask storageRef;

    public PlanFetchFailureListener(BackupManager host, Context context, BackupManager.ResultCallback callback, UploadTask storageRef) {
        this.host = host;
        this.context = context;
        this.callback = callback;
        this.storageRef = storageRef;
    }

    @Override
    public final void onFailure(Exception e) {
        host.getClass();

        AppLogger.logInfo(StringDecoder.decode("", "") + e.getMessage());
        Context ctx = context;
        BackupManager.ResultCallback cb = callback;
        UploadTask ref = storageRef;
        BackupManager.uploadBackup(ctx, cb, ref);
    }
}
