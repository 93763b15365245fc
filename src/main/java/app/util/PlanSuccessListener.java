/*
 * Receives a Firebase ID token result and decides whether to refresh the token before
 * BackupManager.uploadBackup runs. If the exp claim is missing or falls within five minutes of
 * now, it forces getIdToken(true) on the stored user and hands the same context, callback and
 * upload task to StorageSuccessListener and PlanFetchFailureListener; otherwise it uploads at
 * once.
 */
package app.util;

import android.content.Context;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import com.google.firebase.storage.UploadTask;

import strings.StringDecoder;

import com.google.android.gms.tasks.OnSuccessListener;

public final class PlanSuccessListener implements OnSuccessListener {
    public final BackupManager host;
    public final FirebaseUser remoteConfig;
    public final Context context;
    public final BackupManager.ResultCallback callback;
    public final UploadTask storageRef;

    public PlanSuccessListener(BackupManager host, FirebaseUser remoteConfig, Context context, BackupManager.ResultCallback callback, UploadTask storageRef) {
        this.host = host;
        this.remoteConfig = remoteConfig;
        this.context = context;
        this.callback = callback;
        this.storageRef = storageRef;
    }

    @Override
    public final void onSuccess(Object resultObject) {
        GetTokenResult result = (GetTokenResult) resultObject;
        BackupManager self = host;

        Integer exp = (Integer) result.getClaims().get("exp");
        // exp is in epoch seconds, and a missing claim becomes 0, which always forces a refresh.
        // Example: exp 1,000,000 gives 1,000,000,000 ms; with now at 999,800,000 ms the limit is
        // 1,000,100,000, so the token counts as expiring and is refreshed.
        long cacheExpirationMillis = (exp == null ? 0L : exp) * 1000L;
        boolean needsFetch = cacheExpirationMillis < System.currentTimeMillis() + 300000L;

        Context ctx = context;
        BackupManager.ResultCallback cb = callback;
        UploadTask ref = storageRef;
        if (needsFetch) {
            AppLogger.logInfo(StringDecoder.decode("", ""));
            remoteConfig.getIdToken(true).addOnSuccessListener(new StorageSuccessListener(self, ctx, cb, ref)).addOnFailureListener(new PlanFetchFailureListener(self, ctx, cb, ref));
        } else {
            BackupManager.uploadBackup(ctx, cb, ref);
        }
    }
}
