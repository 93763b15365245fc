package config;

import android.content.Context;

import app.util.Prefs;
import strings.StringDecoder;

/**
 * The debug override of a remote setting: whether an override is set up for this device, and
 * whether it takes the locally stored value instead of the remote one (both kept in the app's
 * preferences under hidden keys).
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static boolean isConfigured(Context context) {
        return Prefs.getBoolean2(context, StringDecoder.decode("", ""), false);
    }

    public static boolean useLocalValue(Context context) {
        return Prefs.getBoolean2(context, StringDecoder.decode("", ""), false);
    }
}
