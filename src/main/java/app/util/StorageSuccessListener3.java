/*
 * Handles a finished upload: it logs, tells the optional result callback of success, clears
 * BackupManager.pending and saves false through SupportHelper.saveFlag. The failure listeners save
 * the opposite value, true.
 */
package app.util;

import android.content.Context;

import strings.StringDecoder;

import app.support.SupportHelper;

import com.google.android.gms.tasks.OnSuccessListener;

public final class StorageSuccessListener3 implements OnSuccessListener {
    public final BackupManager.ResultCallback callback;
    public final Context context;

    public StorageSuccessListener3(BackupManager.ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object object) {
        // The result is cast to UploadTask.TaskSnapshot, so a result of any other type throws
        // ClassCastException here.
        com.google.firebase.storage.UploadTask.TaskSnapshot snapshot = (com.google.firebase.storage.UploadTask.TaskSnapshot) object;
        AppLogger.logInfo(StringDecoder.decode("", ""));

        BackupManager.ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onSuccess();
        }

        BackupManager.pending = false;
        SupportHelper.saveFlag(this.context, false);
    }
}
