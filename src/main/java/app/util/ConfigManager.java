/*
 * Looks up remote settings by key in a fixed order: a non-empty override stored in Prefs, then the
 * fetched remote config value, then a built-in fallback. The static and instance readers all go
 * through read, matches or readLong. Instance readers that take no Context use the Context held by
 * the singleton. If no Context has been stored yet, those readers skip the Prefs override. lookup
 * parses a JSON icon list that is read the same way and builds an icon address from it.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import remote.RemoteConfigValues;
import strings.StringDecoder;

/**
 * The app's remote settings. Each member reads one value by its key: a value set on the debug
 * screens (kept in {@link Prefs}) wins, then the fetched remote config, then the built-in default.
 */
public final class ConfigManager {

    /**
     * Created lazily under the class lock in getInstance. It is volatile so other threads see the
     * finished object.
     */
    private static volatile ConfigManager instance;

    /**
     * Holds the application context when one is available. It can stay null until a later
     * getInstance call supplies a Context.
     */
    private Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Prefers the application context and falls back to the given one when getApplicationContext
     * returns null. Under the lock the first call creates the instance. Later calls only fill in a
     * null stored context and never replace one that is already set.
     */
    public static ConfigManager getInstance(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        synchronized (ConfigManager.class) {
            if (instance == null) {
                instance = new ConfigManager(app);
            } else if (instance.context == null) {
                instance.context = app;
            }
            return instance;
        }
    }

    /**
     * Returns the existing instance. If there is none yet, it creates one with a null context, so
     * the context-less readers skip the override until a later call gives a Context.
     */
    public static ConfigManager getInstance() {
        return getInstance(null);
    }

    // ---- reading ----

    /** The value under key: the debug override, else the remote value, else fallback. */
    private static String read(Context context, String key, String fallback) {
        // With a null context the Prefs override step is skipped entirely, and only the remote
        // value and the fallback count.
        if (context != null) {
            try {
                String stored = Prefs.getString2(context, key, null);
                // TextUtils.isEmpty covers both null and "", so an empty stored string does not
                // count as an override.
                if (!TextUtils.isEmpty(stored)) {
                    return stored;
                }
            } catch (ClassCastException ignored) {
                // another type is stored under this key: no override
            }
        }
        String remote = RemoteConfigValues.getString(context, key);
        // For example, a remote value of "" with a fallback of "x" gives "x".
        return TextUtils.isEmpty(remote) ? fallback : remote;
    }

    /** Whether the value under key equals the value that turns it on. */
    private static boolean matches(Context context, String key, String fallback, String on) {
        // TextUtils.equals handles null, so an unset value with a null fallback simply gives
        // false.
        return TextUtils.equals(read(context, key, fallback), on);
    }

    /** A number of milliseconds: the debug override, else the remote value, else fallback. */
    private static long readLong(Context context, String key, long fallback) {
        // Uses contains rather than a sentinel value. This way any stored long wins, even one
        // equal to the fallback.
        if (context != null && Prefs.getPrefs(context).contains(key)) {
            try {
                return Prefs.getPrefs(context).getLong(key, fallback);
            } catch (ClassCastException ignored) {
                // stored under another type: fall through to the remote value
            }
        }
        String remote = RemoteConfigValues.getString(context, key);
        if (!TextUtils.isEmpty(remote)) {
            try {
                // The value is trimmed first, so " 45000 " gives 45000. Text such as "abc" falls
                // through to the fallback.
                return Long.parseLong(remote.trim());
            } catch (NumberFormatException ignored) {
                // not a number: keep the default
            }
        }
        return fallback;
    }

    // ---- static readers ----

    public static String getTag(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static String getCode(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static String getPlanType(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static String getPlanCode(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static String getString(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static boolean isEnabled(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /** The remote boolean named name (a debug override first), or defaultValue when unset. */
    public static boolean getBoolean(Context context, String name, boolean defaultValue) {
        // A null fallback lets an unset value reach defaultValue here, instead of becoming some
        // default text.
        String value = read(context, name, null);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Only "true", in any letter case, gives true. A set value such as "yes" or "1" gives
        // false, not defaultValue.
        return Boolean.parseBoolean(value.trim());
    }

    // ---- texts ----

    public String getValue(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public String getText(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public String getPrefix(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public String getUserType(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public String getUserProperty(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public String getIdentifier(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public String getAbTestGroup(Context context) {
        return read(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    /** The JSON of the remote icon list: a base address and one entry per issuer. */
    public String getConfigJson() {
        // The fallback is "", so with no list anywhere lookup returns null.
        return read(context, StringDecoder.decode("", ""), "");
    }

    /** The icon address that the remote icon list gives for issuer, or null. */
    public String lookup(String issuer) {
        // The first entry whose name equals issuer, ignoring case, wins. The result is base
        // followed by that entry's path, for example base "B/" and path "x.png" give "B/x.png".
        // optString returns "" for a missing field, so a missing base leaves the path alone. Any
        // parse error is logged and gives null.
        if (TextUtils.isEmpty(issuer)) {
            return null;
        }
        String json = getConfigJson();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject config = new JSONObject(json);
            JSONArray entries = config.optJSONArray(StringDecoder.decode("", ""));
            String base = config.optString(StringDecoder.decode("", ""));
            if (entries == null) {
                return null;
            }
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry != null && issuer.equalsIgnoreCase(entry.optString(StringDecoder.decode("", "")))) {
                    return base + entry.optString(StringDecoder.decode("", ""));
                }
            }
        } catch (Exception e) {
            android.util.Log.w("ConfigManager", "bad icon list", e);
        }
        return null;
    }

    // ---- numbers ----

    /** Milliseconds between two full-screen ads. */
    public long getTimeout(Context context) {
        // Falls back to 60 seconds when there is neither an override nor a remote value that
        // parses as a number.
        return readLong(context, StringDecoder.decode("", ""), 60_000L);
    }

    /** Milliseconds between two full-screen ads for the targeted users. */
    public long getLong2(Context context) {
        // Falls back to 30 seconds when there is neither an override nor a remote value that
        // parses as a number.
        return readLong(context, StringDecoder.decode("", ""), 30_000L);
    }

    // ---- switches ----

    public boolean isSwitchOn(Context context) {
        // Each switch is true only when the value read equals its own on-value exactly.
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isActive(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isValid(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isReady(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isPermitted(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isNativeMode(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isAdAllowed(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isBlocked(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isBannerEnabled(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isAllowedNow(Context context) {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    // ---- versions of the ad flow ----

    public boolean isDefaultVersion() {
        // Reads through the Context stored in the singleton, so it depends on an earlier
        // getInstance(context).
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isLatest() {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isUpToDate() {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean isLegacyVersion() {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean hasVersionOne() {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public boolean shouldShowBanner() {
        return matches(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }
}
