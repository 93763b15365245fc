/*
 * Task success listener that ignores its result object, logs a fixed decoded message and calls
 * BackupManager.downloadBackup with the stored context, callback and download task;
 * ConfigFetchFailureListener makes the same call after a failure. All fields are final and set
 * once by the constructor.
 */
package app.util;

import android.content.Context;

import com.google.firebase.storage.FileDownloadTask;

import strings.StringDecoder;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ConfigFetchSuccessListener implements OnSuccessListener {
    public final BackupManager host;
    public final Context context;
    public final BackupManager.ErrorCallback callback;
    public final FileDownloadTask dataRef;

    public ConfigFetchSuccessListener(BackupManager host, Context context, BackupManager.ErrorCallback callback, FileDownloadTask dataRef) {
        this.host = host;
        this.context = context;
        this.callback = callback;
        this.dataRef = dataRef;
    }

    @Override
    public final void onSuccess(Object result) {
        AppLogger.logInfo(StringDecoder.decode("", ""));

        BackupManager.ErrorCallback cb = callback;
        FileDownloadTask ref = dataRef;
        BackupManager.downloadBackup(context, cb, ref);
    }
}
