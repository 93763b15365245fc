package app.util;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed id-token refresh before a cloud backup or restore. */
public final class FetchFailureListener implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        Log.w("BackupManager", "Token refresh failed: " + e.getMessage());
    }
}
