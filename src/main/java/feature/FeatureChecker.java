package feature;

import android.content.Context;
import android.text.TextUtils;

import app.util.ConfigManager;
import app.util.Prefs;
import strings.StringDecoder;

/**
 * The subscription helper: keeps the product prices that the billing query finds (text and
 * micros, by product or offer id) and answers the remote switches of the subscription screens.
 */
public final class FeatureChecker {

    public static final String TAG = StringDecoder.decode("", "");

    /** Product types of the plans whose offers carry more than one tag. */
    public static final String PLAN_WEEKLY = StringDecoder.decode("", "");
    public static final String PLAN_MONTHLY = StringDecoder.decode("", "");
    public static final String PLAN_QUARTERLY = StringDecoder.decode("", "");
    public static final String PLAN_YEARLY = StringDecoder.decode("", "");

    /** The offer ids whose single-phase price is kept under the offer id itself. */
    public static final String[] OFFER_IDS = {
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
    };

    private static final FeatureChecker INSTANCE = new FeatureChecker();

    private FeatureChecker() {
    }

    public static FeatureChecker getInstance() {
        return INSTANCE;
    }

    // ---- stored prices ----

    public static void putString(Context context, String key, String value) {
        Prefs.putString2(context, key, value);
    }

    public static void putLong(long value, Context context, String key) {
        Prefs.putLong2(value, context, key);
    }

    /** The formatted price kept under key, or empty. */
    public static String getString(Context context, String key) {
        try {
            String value = Prefs.getString2(context, key, "");
            return value == null ? "" : value;
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static String getStoredString(Context context, String key) {
        return getString(context, key);
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static String getFormattedPrice(Context context, String key) {
        return getString(context, key);
    }

    /** The price in micros kept under key, or 0. */
    public static long getStoredLong(Context context, String key) {
        try {
            return Prefs.getPrefs(context).getLong(key, 0L);
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    public static long getPriceMicros(Context context, String key) {
        return getStoredLong(context, key);
    }

    // ---- state ----

    /** Whether the billing query found the subscription owned (it answers unpaid here). */
    public static boolean isSubscribed(Context context) {
        try {
            return Prefs.getBoolean2(context, StringDecoder.decode("", ""), false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    /** Whether a free-trial offer was found: its price was kept. */
    public static boolean isTrialAvailable(Context context) {
        return !TextUtils.isEmpty(getString(context, StringDecoder.decode("", "")));
    }

    // ---- remote switches ----

    public static boolean isEnabled(Context context) {
        return ConfigManager.getBoolean(context, StringDecoder.decode("", ""), false);
    }

    public static boolean isFeatureAvailable(Context context) {
        return ConfigManager.getBoolean(context, StringDecoder.decode("", ""), true);
    }

    public static boolean isFlagSet(Context context) {
        return ConfigManager.getBoolean(context, StringDecoder.decode("", ""), false);
    }

    public static boolean isAvailable(Context context) {
        return ConfigManager.getBoolean(context, StringDecoder.decode("", ""), true);
    }

    public boolean isVipEntryEnabled(Context context) {
        return ConfigManager.getBoolean(context, StringDecoder.decode("", ""), false);
    }

    public boolean isSubsNotifyEnabled(Context context) {
        return ConfigManager.getBoolean(context, StringDecoder.decode("", ""), false);
    }
}
