/*
 * Handles a successful Firebase Storage file download by calling the optional callback's onDone
 * and then logging. The result is cast to FileDownloadTask.TaskSnapshot, so any other success type
 * throws ClassCastException.
 */
package app.util;

import com.google.android.gms.tasks.OnSuccessListener;
import strings.StringDecoder;

public final class StorageSuccessListener2 implements OnSuccessListener {
    public final BackupManager.ErrorCallback callback;

    public StorageSuccessListener2(BackupManager.ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        com.google.firebase.storage.FileDownloadTask.TaskSnapshot snapshot = (com.google.firebase.storage.FileDownloadTask.TaskSnapshot) o;
        BackupManager.ErrorCallback debugCallback = this.callback;
        if (debugCallback != null) {
            debugCallback.onDone();
        }
        AppLogger.logInfo(StringDecoder.decode("", ""));
    }
}
