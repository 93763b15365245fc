package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import strings.StringDecoder;

public final class Prefs {

    public static final String PREFS_NAME = StringDecoder.decode("", "");
    public static Prefs instance = null;
    public static SharedPreferences prefs;

    public static Prefs getInstance() {
        if (instance == null) {
            synchronized (Prefs.class) {
                if (instance == null) {
                    instance = new Prefs();
                }
            }
        }
        return instance;
    }

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return prefs;
    }

    public static void putInt2(Context context, String str, int value) {
        getPrefs(context).edit().putInt(str, value).apply();
    }

    public static int getInt2(Context context, String str, int defaultValue) {
        return getPrefs(context).getInt(str, defaultValue);
    }

    public static void putString2(Context context, String str, String value) {
        getPrefs(context).edit().putString(str, value).apply();
    }

    public static String getString2(Context context, String str, String defaultValue) {
        return getPrefs(context).getString(str, defaultValue);
    }

    public static void putBoolean2(Context context, String str, boolean value) {
        getPrefs(context).edit().putBoolean(str, value).apply();
    }

    public static boolean getBoolean2(Context context, String str, boolean defaultValue) {
        return getPrefs(context).getBoolean(str, defaultValue);
    }

    public static Set getStringSet2(Context context, String str) {
        return getPrefs(context).getStringSet(str, new HashSet());
    }

    public static void putLong2(long value, Context context, String str) {
        getPrefs(context).edit().putLong(str, value).apply();
    }
}
