package app.util;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;

/**
 * A cloud file could not be deleted: when there was none to delete, the data is gone all the
 * same and the sync callback hears success; any other error is a failure.
 */
public final class FailureCallback implements OnFailureListener {
    public final BackupManager.SyncCallback callback;
    public final int kind;

    public FailureCallback(BackupManager.SyncCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        AppLogger.logInfo("cloud delete failed: " + e);
        if (e instanceof StorageException
                && ((StorageException) e).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
