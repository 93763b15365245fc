package app.util;

import android.content.Context;

import strings.StringDecoder;

/**
 * Stores one on/off setting under a hidden key (the shrinker had moved this helper under
 * {@code androidx.fragment.app.n_2}).
 */
public final class FlagPrefs {
    private FlagPrefs() {
    }

    /** Saves {@code value} under the hidden key {@code (text, key)} in the app's preferences. */
    public static void put(String text, String key, Object store, Context context, boolean value) {
        Prefs.putBoolean2(context, StringDecoder.decode(text, key), value);
    }
}
