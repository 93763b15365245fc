/*
 * Success listener for a Firebase Storage upload task: it logs, then passes its stored context,
 * result callback and upload task to BackupManager.uploadBackup.
 */
package app.util;

import android.content.Context;

import strings.StringDecoder;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener for a storage operation that continues with the backup manager
 */
public final class StorageSuccessListener implements OnSuccessListener {

    public final BackupManager owner;
    public final Context context;
    public final BackupManager.ResultCallback listener;
    public final com.google.firebase.storage.UploadTask reference;

    public StorageSuccessListener(
            BackupManager owner, Context context,
            BackupManager.ResultCallback listener,
            com.google.firebase.storage.UploadTask reference) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
        this.reference = reference;
    }

    @Override
    public void onSuccess(Object result) {
        // Has no effect except throwing NullPointerException when owner is null.
        owner.getClass();
        AppLogger.logInfo(StringDecoder.decode("", ""));
        // The success result is ignored; the stored upload task is what gets passed on.
        BackupManager.uploadBackup(context, listener, reference);
    }
}
