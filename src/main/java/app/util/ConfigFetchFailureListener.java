/*
 * Task failure listener that logs the exception message and then still calls
 * BackupManager.downloadBackup with the stored context, callback and download task, so failure
 * takes the same path as ConfigFetchSuccessListener. The BackupManager instance is only touched
 * through getClass(), which throws NullPointerException when it is null.
 */
package app.util;

import android.content.Context;

import com.google.firebase.storage.FileDownloadTask;

import strings.StringDecoder;

import com.google.android.gms.tasks.OnFailureListener;

public final class ConfigFetchFailureListener implements OnFailureListener {
    public final BackupManager host;
    public final Context context;
    public final BackupManager.ErrorCallback callback;
    public final FileDownloadTask dataRef;

    public ConfigFetchFailureListener(BackupManager host, Context context, BackupManager.ErrorCallback callback, FileDownloadTask dataRef) {
        this.host = host;
        this.context = context;
        this.callback = callback;
        this.dataRef = dataRef;
    }

    @Override
    public final void onFailure(Exception e) {
        host.getClass();

        AppLogger.logInfo(StringDecoder.decode("", "") + e.getMessage());
        Context ctx = context;
        BackupManager.ErrorCallback cb = callback;
        FileDownloadTask ref = dataRef;
        BackupManager.downloadBackup(ctx, cb, ref);
    }
}
