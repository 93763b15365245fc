package app.util;

import com.google.android.gms.tasks.OnSuccessListener;

/** A cloud file was deleted (the user's backup, on "delete cloud data"): the sync callback hears success. */
public final class SuccessCallback implements OnSuccessListener<Object> {
    public final BackupManager.SyncCallback callback;
    public final int kind;

    public SuccessCallback(BackupManager.SyncCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        callback.onSuccess();
    }
}
