package remote;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Reads Firebase Remote Config values; empty when Firebase is not set up. */
public final class RemoteConfigValues {

    public static String getString(Context context, String key) {
        try {
            return FirebaseRemoteConfig.getInstance().getString(key);
        } catch (IllegalStateException e) {
            return "";
        }
    }
}
