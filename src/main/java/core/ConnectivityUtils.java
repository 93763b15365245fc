package core;

import android.content.Context;

import session.SessionStore;

/**
 * The first-run set-up that the app runs at start while there is no session record yet: opens
 * the app's preferences and starts the session record (first start time, session count).
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static void initialize(Context context) {
        SessionStore.getInstance().start(context.getApplicationContext());
    }
}
