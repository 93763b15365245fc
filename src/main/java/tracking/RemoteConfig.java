package tracking;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** A Firebase Remote Config string, or the default when it is empty or Firebase is not set up. */
public final class RemoteConfig {

    public static String getString(String key, String defaultValue) {
        try {
            String value = FirebaseRemoteConfig.getInstance().getString(key);
            return value.isEmpty() ? defaultValue : value;
        } catch (IllegalStateException e) {
            return defaultValue;
        }
    }
}
