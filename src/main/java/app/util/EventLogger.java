package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences store as the prompt and permission helpers of this package name it (the
 * shrinker gave {@link Prefs} this name there): every member reads or writes {@link Prefs}.
 */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getPrefs(Context context) {
        return Prefs.getPrefs(context);
    }

    public static void putLong2(long value, Context context, String key) {
        Prefs.putLong2(value, context, key);
    }

    public static int getInt2(Context context, String key, int defaultValue) {
        return Prefs.getInt2(context, key, defaultValue);
    }

    public static void putInt2(Context context, String key, int value) {
        Prefs.putInt2(context, key, value);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        Prefs.putBoolean2(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Prefs.putBoolean(context, key, value);
    }
}
