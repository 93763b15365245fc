package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Asks the system whether the device has a usable network connection. */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean hasNetwork(Context context) {
        return isOnline(context);
    }

    public static boolean isOffline(Context context) {
        return !isOnline(context);
    }

    /** True when there is no network, or the active one is blocked for this app. */
    public static boolean isBlocked(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null || info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED || !info.isConnected();
    }
}
