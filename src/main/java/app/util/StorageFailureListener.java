/*
 * Handles a failed storage task. The optional error callback gets the exception first; then
 * BackupManager.pending is cleared, true is saved through SupportHelper.saveFlag, and the failure
 * is logged last. A StorageException is logged with its error code and message, and any other
 * exception with its message only.
 */
package app.util;

import android.content.Context;

import com.google.firebase.storage.StorageException;

import strings.StringDecoder;

import app.support.SupportHelper;

import com.google.android.gms.tasks.OnFailureListener;

public final class StorageFailureListener implements OnFailureListener {
    public final BackupManager.ErrorCallback callback;
    public final Context context;

    public StorageFailureListener(Context context, BackupManager.ErrorCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        BackupManager.ErrorCallback errorCallback = this.callback;
        // A null callback is skipped, so pending and the flag are reset even with no listener. The
        // callback runs before pending is cleared, so it still sees the value pending had.
        if (errorCallback != null) {
            errorCallback.onError(exception);
        }

        BackupManager.pending = false;
        SupportHelper.saveFlag(this.context, true);

        if (exception instanceof StorageException) {
            StorageException storageException = (StorageException) exception;
            int errorCode = storageException.getErrorCode();
            String message = storageException.getMessage();

            String logMessage = StringDecoder.decode("", "")
                    + errorCode
                    + StringDecoder.decode("", "")
                    + message;
            AppLogger.logInfo(logMessage);
        } else {
            String logMessage = StringDecoder.decode("", "")
                    + exception.getMessage();
            AppLogger.logInfo(logMessage);
        }
    }
}
