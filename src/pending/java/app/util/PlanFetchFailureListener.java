package app.util;

import android.content.Context;

import com.google.firebase.storage.u_2;

import strings.StringDecoder;

import com.google.android.gms.tasks.OnFailureListener;

public final class PlanFetchFailureListener implements OnFailureListener {
    public final BackupManager host;
    public final Context context;
    public final BackupManager.ResultCallback callback;
    public final u_2 storageRef;

    public PlanFetchFailureListener(BackupManager host, Context context, BackupManager.ResultCallback callback, u_2 storageRef) {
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
        u_2 ref = storageRef;
        BackupManager.uploadBackup(ctx, cb, ref);
    }
}
