package ltd.brilliantapp.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Background service the launch screen starts when the update interval has passed, to fetch the
 * update information from the app's own server. That server's address is a hidden string (not in
 * the source), so there is nothing to fetch: the service logs that and stops, and the stored
 * update information stays as it was.
 */
public final class DownloadService extends Service {

    private static final String TAG = "DownloadService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "No update server address; nothing fetched");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
