/*
 * Runs once the current user's id token has been fetched. It compares the token's exp claim with
 * now plus five minutes. When the token is close to expiry it forces a refresh and hands the host,
 * context, callback and task to that refresh's success and failure listeners. Otherwise it calls
 * BackupManager.downloadBackup directly.
 */
package app.util;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.storage.FileDownloadTask;

/**
 * On the user's id token before a cloud download: when the token expires within five minutes it is
 * refreshed first, then the backup is downloaded.
 */
public final class DownloadTokenListener implements OnSuccessListener<GetTokenResult> {
    public final BackupManager host;
    public final FirebaseUser user;
    public final Context context;
    public final BackupManager.ErrorCallback callback;
    public final FileDownloadTask downloadTask;

    public DownloadTokenListener(BackupManager host, FirebaseUser user, Context context, BackupManager.ErrorCallback callback, FileDownloadTask downloadTask) {
        this.host = host;
        this.user = user;
        this.context = context;
        this.callback = callback;
        this.downloadTask = downloadTask;
    }

    @Override
    public void onSuccess(GetTokenResult result) {
        Integer exp = (Integer) result.getClaims().get("exp");
        // The exp claim is in seconds and is multiplied by 1000 to get milliseconds. A missing
        // claim becomes 0, which always forces a refresh.
        long expiresAtMillis = (exp == null ? 0L : exp) * 1000L;
        // 300000 ms is five minutes, so a token that expires in four minutes is refreshed first.
        if (expiresAtMillis < System.currentTimeMillis() + 300000L) {
            user.getIdToken(true).addOnSuccessListener(new ConfigFetchSuccessListener(host, context, callback, downloadTask)).addOnFailureListener(new ConfigFetchFailureListener(host, context, callback, downloadTask));
        } else {
            BackupManager.downloadBackup(context, callback, downloadTask);
        }
    }
}
