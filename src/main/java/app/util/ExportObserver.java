/*
 * Receives the account list and, when it holds entries, serializes and encrypts it and passes the
 * result to BackupManager.writeBackup with the status callback as the result callback.
 */
package app.util;

import android.content.Context;

import app.util.BackupManager.StatusCallback;
import common.CollectionUtils;
import observer.AdCallback;
import strings.StringDecoder;

import java.util.List;

public final class ExportObserver extends AdCallback {

    public final Context context;
    public final StatusCallback callback;
    public final BackupManager owner;

    public ExportObserver(BackupManager backupManager, Context context, StatusCallback statusCallback) {
        this.owner = backupManager;
        this.context = context;
        this.callback = statusCallback;
    }

    @Override
    public final void onNext(Object obj) {
        List list = (List) obj;
        BackupManager backupManager = owner;
        if (CollectionUtils.isNotEmpty(list)) {
            String data = CollectionUtils.encrypt(CollectionUtils.serialize(list), StringDecoder.decode("", "").toCharArray());
            backupManager.writeBackup(this.context, data, this.callback);
            return;
        }
        // An empty list ends the pending run here instead, so a later reauthenticate isn't
        // refused; no callback is called.
        BackupManager.pending = false;
    }
}
