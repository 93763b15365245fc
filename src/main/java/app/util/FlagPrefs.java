package app.util;

import android.content.Context;

import strings.StringDecoder;

/**
 * Stores and reads one on/off setting under a hidden key (the shrinker had moved this helper under
 * {@code androidx.fragment.app.n_2}, and its reader under
 * {@code androidx.appcompat.view.menu.r_2}).
 */
public final class FlagPrefs {
    private FlagPrefs() {
    }

    /** Saves {@code value} under the hidden key {@code (text, key)} in the app's preferences. */
    public static void put(String text, String key, Object store, Context context, boolean value) {
        Prefs.putBoolean2(context, StringDecoder.decode(text, key), value);
    }

    /** Reads the setting under the hidden key {@code (text, key)}, or {@code defaultValue}. */
    public static boolean get(String text, String key, Object store, Context context, boolean defaultValue) {
        return Prefs.getBoolean2(context, StringDecoder.decode(text, key), defaultValue);
    }
}
