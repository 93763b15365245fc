package remote;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches and activates Firebase Remote Config once and tells the listeners whether it worked.
 * Without a configured Firebase app (no google-services values, as under Robolectric) the load
 * fails at once.
 */
public final class RemoteConfigLoader {

    private static final String TAG = "RemoteConfigLoader";
    private static final List<Listener> listeners = new ArrayList<>();
    /** null while loading or not started, else the outcome of the load. */
    private static Boolean loaded;
    private static boolean started;

    public interface Listener {
        void onLoaded(boolean success);
    }

    /** Adds a listener; starts the load on the first call, or answers at once when it is done. */
    public static void addListener(Listener listener) {
        Boolean outcome;
        synchronized (RemoteConfigLoader.class) {
            outcome = loaded;
            if (outcome == null) {
                listeners.add(listener);
            }
            if (started) {
                if (outcome != null) {
                    listener.onLoaded(outcome);
                }
                return;
            }
            started = true;
        }
        try {
            Task<Boolean> task = FirebaseRemoteConfig.getInstance().fetchAndActivate();
            task.addOnCompleteListener(t -> finish(t.isSuccessful()));
        } catch (IllegalStateException e) {
            Log.w(TAG, "Firebase is not set up: " + e.getMessage());
            finish(false);
        }
    }

    private static void finish(boolean success) {
        List<Listener> waiting;
        synchronized (RemoteConfigLoader.class) {
            loaded = success;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener l : waiting) {
            l.onLoaded(success);
        }
    }
}
