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
        if (holdsOtherType(context, str, Integer.class)) {
            return defaultValue;
        }
        return getPrefs(context).getInt(str, defaultValue);
    }

    public static void putString2(Context context, String str, String value) {
        getPrefs(context).edit().putString(str, value).apply();
    }

    public static String getString2(Context context, String str, String defaultValue) {
        if (holdsOtherType(context, str, String.class)) {
            return defaultValue;
        }
        return getPrefs(context).getString(str, defaultValue);
    }

    public static void putBoolean2(Context context, String str, boolean value) {
        if (isHiddenKey(str)) {
            return;
        }
        getPrefs(context).edit().putBoolean(str, value).apply();
    }

    public static boolean getBoolean2(Context context, String str, boolean defaultValue) {
        if (isHiddenKey(str)) {
            return defaultValue;
        }
        return getPrefs(context).getBoolean(str, defaultValue);
    }

    public static Set getStringSet2(Context context, String str) {
        if (holdsOtherType(context, str, Set.class)) {
            return new HashSet();
        }
        return getPrefs(context).getStringSet(str, new HashSet());
    }

    public static void putLong2(long value, Context context, String str) {
        getPrefs(context).edit().putLong(str, value).apply();
    }

    /**
     * Whether the value under {@code str} is of another type than asked for; it then reads as the
     * default. Every hidden key reads as the same empty text, so the settings share one key.
     */
    private static boolean holdsOtherType(Context context, String str, Class<?> type) {
        Object value = getPrefs(context).getAll().get(str);
        return value != null && !type.isInstance(value);
    }

    /**
     * Whether {@code str} is a hidden key: every hidden key reads as the same empty text, and the
     * paid flag is one of them, so an on/off value under it can't be told from the paid flag.
     */
    private static boolean isHiddenKey(String str) {
        return str != null && str.isEmpty();
    }

    public static Prefs getInstance(Context context) {
        getPrefs(context);
        return getInstance();
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static void putInt(Context context, String str, int value) {
        putInt2(context, str, value);
    }

    public static int getInt(Context context, String str, int defaultValue) {
        return getInt2(context, str, defaultValue);
    }

    /** {@code name} is the preference file; null is the app's own. */
    public static int getInt(Context context, String name, String str, int defaultValue) {
        return name == null ? getInt2(context, str, defaultValue) : context.getSharedPreferences(name, 0).getInt(str, defaultValue);
    }

    public static void putString(Context context, String str, String value) {
        putString2(context, str, value);
    }

    public static String getString(Context context, String str, String defaultValue) {
        return getString2(context, str, defaultValue);
    }

    /** Reads the store once it has been opened; before that, {@code defaultValue}. */
    public static String getString(String str, String defaultValue) {
        return prefs == null ? defaultValue : getString2(null, str, defaultValue);
    }

    public static void putBoolean(Context context, String str, boolean value) {
        putBoolean2(context, str, value);
    }

    public static boolean getBoolean(Context context, String str, boolean defaultValue) {
        return getBoolean2(context, str, defaultValue);
    }

    /** {@code name} is the preference file; null or empty is the app's own. */
    public static boolean getBoolean(Context context, String name, String str, boolean defaultValue) {
        if (name == null || name.isEmpty() || isHiddenKey(str)) {
            return getBoolean2(context, str, defaultValue);
        }
        return context.getSharedPreferences(name, 0).getBoolean(str, defaultValue);
    }

    public static void putLong(long value, Context context, String str) {
        putLong2(value, context, str);
    }

    /** A copy of the stored set, which the caller may change. */
    public static Set<String> getStringSet(Context context, String str) {
        return new HashSet<String>(getStringSet2(context, str));
    }

    // The stored state that the debug screen's state dump reads (DebugPreferenceFragment); the
    // keys are hidden. The instance getters read the store once it has been opened.

    public static boolean getAdFlag(Context context) {
        return getBoolean2(context, StringDecoder.decode("", ""), false);
    }

    public int getUserState() {
        return prefs == null ? 0 : prefs.getInt(StringDecoder.decode("", ""), 0);
    }

    /** Old user (true) or new user (false), as the start flow marked it. */
    public static boolean getUserType(Context context) {
        return authenticator.two.factor.authentication.otp.util.ActivityUtils.isOldUser(context);
    }

    public int getUserLevel() {
        return prefs == null ? 0 : prefs.getInt(StringDecoder.decode("", ""), 0);
    }

    public static int getUserFlags(Context context) {
        return getInt2(context, StringDecoder.decode("", ""), 0);
    }

    public static String getUserTag(Context context) {
        return getString2(context, StringDecoder.decode("", ""), "");
    }

    public static boolean getRateState(Context context) {
        return getBoolean2(context, StringDecoder.decode("", ""), false);
    }

    public int getRateCount() {
        return prefs == null ? 0 : prefs.getInt(StringDecoder.decode("", ""), 0);
    }

    public int getPayState() {
        return prefs == null ? 0 : prefs.getInt(StringDecoder.decode("", ""), 0);
    }

    public static String getPaySku(Context context) {
        return getString2(context, StringDecoder.decode("", ""), "");
    }

    public static long getPayTime(Context context) {
        String str = StringDecoder.decode("", "");
        return holdsOtherType(context, str, Long.class) ? 0L : getPrefs(context).getLong(str, 0L);
    }

    public static String getPayToken(Context context) {
        return getString2(context, StringDecoder.decode("", ""), "");
    }

    /** Whether a purchase is recorded (see ThemeUtils.isPaid). */
    public static boolean isPaid(Context context) {
        return authenticator.two.factor.authentication.otp.util.ThemeUtils.isPaid(context);
    }

    public int getGuideStep() {
        return prefs == null ? 0 : prefs.getInt(StringDecoder.decode("", ""), 0);
    }

    /** The device: maker, model and Android version. */
    public static String getDeviceInfo(Context context) {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " (Android " + android.os.Build.VERSION.RELEASE
                + ", API " + android.os.Build.VERSION.SDK_INT + ")";
    }
}
