/*
 * Gives one shared reporter that sends log lines and non-fatal exceptions to Firebase Crashlytics,
 * or to logcat when no Firebase app exists. Each call checks for Firebase again, so the same call
 * works before and after Firebase is set up.
 */
package crash;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports to Firebase Crashlytics when a Firebase app is set up; otherwise (no google-services
 * values, as under Robolectric) writes to logcat.
 */
public final class CrashReporter {

    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    private static FirebaseCrashlytics crashlytics() {
        try {
            // FirebaseApp.getInstance() throws IllegalStateException when there is no default app,
            // so a missing setup lands in the catch and crashlytics() returns null.
            FirebaseApp.getInstance();
            return FirebaseCrashlytics.getInstance();
        } catch (IllegalStateException | NullPointerException e) {
            return null;
        }
    }

    public void log(String message) {
        FirebaseCrashlytics c = crashlytics();
        if (c != null) {
            c.log(message);
        } else {
            Log.i(TAG, message);
        }
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics c = crashlytics();
        if (c != null) {
            c.recordException(throwable);
        } else {
            Log.w(TAG, "Non-fatal", throwable);
        }
    }
}
