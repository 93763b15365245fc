/*
 * Parses an incoming intent's data URI into an OtpAuthAccount kept in the static pendingLink,
 * reads a decoded key from an account's extra JSON, and decides from several stored flags whether
 * initial setup is still needed. It also reads and writes one feature flag. setFeatureEnabled
 * writes it through Prefs and notifies AppLifecycleObserver.instance only when the value changes,
 * and isFeatureEnabled2 and isVip return the same result as isFeatureEnabled. All state is static,
 * so pendingLink and linkHandled are shared by every caller in the process.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.legacy.LegacyPrefs;
import app.lifecycle.AppLifecycleObserver;
import app.model.OtpAuthAccount;
import app.support.SupportHelper;
import strings.StringDecoder;
import authenticator.two.factor.authentication.otp.R;

import org.json.JSONObject;

public final class DeepLinkManager extends AndroidUtils {
    /**
     * Holds the last link that handleIncomingIntent parsed. It stays null until a parse succeeds,
     * and each later success overwrites it.
     */
    public static OtpAuthAccount pendingLink;
    public static boolean linkHandled;

    static {
        StringDecoder.decode("", "");
        pendingLink = null;
        linkHandled = false;
    }

    /**
     * Accepts only an intent whose action matches a decoded action and whose URI has a matching
     * scheme and a non-null authority; anything else returns silently. A URI the OtpAuthAccount
     * constructor rejects leaves pendingLink unchanged and shows a toast instead.
     */
    public static void handleIncomingIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (StringDecoder.decode("", "").equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri == null || !StringDecoder.decode("", "").equals(uri.getScheme()) || uri.getAuthority() == null) {
                return;
            }
            try {
                pendingLink = new OtpAuthAccount(uri.toString());
                AppLogger.logInfo(StringDecoder.decode("", "") + pendingLink);
                Prefs.getInstance().getClass();
                // Runs only after parsing succeeded, so this stored flag is never set for a
                // malformed link.
                Prefs.putBoolean2(context, StringDecoder.decode("", ""), true);
            } catch (Exception ignored) {
                ToastHelper.showToast(context, context.getString(R.string.deeplink_not_expected_format), StringDecoder.decode("", ""), true);
            }
        }
    }

    /**
     * Returns null for a null account, empty extra JSON or unparseable JSON. For valid JSON that
     * lacks the key, optString yields an empty string rather than null.
     */
    public static String extractJsonValue(OtpAuthAccount otpAuthAccount) {
        if (otpAuthAccount == null || TextUtils.isEmpty(otpAuthAccount.extraJson)) {
            return null;
        }
        try {
            return new JSONObject(otpAuthAccount.extraJson).optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false only when the compat flag is unset and the resolved setting is true. A set
     * compat flag, a null context or any exception in the pref reads all leave the answer true.
     */
    public static boolean needsInitialSetup(Context context) {
        boolean flagSet = SupportHelper.isFlagSetCompat(context);
        boolean needsSetup = true;
        if (!flagSet) {
            ConfigManager.getInstance(context).getClass();
            boolean enabled;
            if (context != null) {
                try {
                    Prefs.getInstance().getClass();
                    // Three stored flags must all be true before the current pref is trusted; if
                    // any is false, the value comes from LegacyPrefs instead. Example: flags true,
                    // true, false fall back to the legacy read.
                    if (Prefs.getBoolean2(context, StringDecoder.decode("", ""), false)) {
                        StringDecoder.decode("", "");
                        boolean allSet;
                        Prefs.getInstance().getClass();
                        if (Prefs.getBoolean2(context, StringDecoder.decode("", ""), false)) {
                            Prefs.getInstance().getClass();
                            if (Prefs.getBoolean2(context, StringDecoder.decode("", ""), false)) {
                                allSet = true;
                            } else {
                                allSet = false;
                            }
                        } else {
                            allSet = false;
                        }
                        if (allSet) {
                            String prefix = StringDecoder.decode("", "");
                            Prefs.getInstance().getClass();
                            AppLogger.logInfo(prefix + Prefs.getBoolean2(context, StringDecoder.decode("", ""), false));
                            Prefs.getInstance().getClass();
                            enabled = Prefs.getBoolean2(context, StringDecoder.decode("", ""), false);
                        } else {
                            enabled = LegacyPrefs.getBoolean(context, null, StringDecoder.decode("", ""), false);
                            AppLogger.logInfo(StringDecoder.decode("", "") + enabled);
                        }
                    } else {
                        enabled = LegacyPrefs.getBoolean(context, null, StringDecoder.decode("", ""), false);
                        AppLogger.logInfo(StringDecoder.decode("", "") + enabled);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLogger.logError(StringDecoder.decode("", "") + e.getMessage());
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            if (enabled) {
                needsSetup = false;
            }
        }
        return needsSetup;
    }

    public static boolean isFeatureEnabled(Context context) {
        // Reads the flag through FlagPrefs with the Prefs singleton, defaulting to false.
        return app.util.FlagPrefs.get("", "", Prefs.getInstance(), context, false);
    }

    /** The same flag, under the name the banner helper reads. */
    public static boolean isFeatureEnabled2(Context context) {
        return isFeatureEnabled(context);
    }

    public static void setFeatureEnabled(Context context, boolean z) {
        // This is a no-op when the current value already equals z, so onFeatureChanged fires only
        // on a real change.
        if (isFeatureEnabled(context) != z) {
            AppLogger.logError(StringDecoder.decode("", "") + z);
            Prefs.getInstance().getClass();
            Prefs.putBoolean2(context, StringDecoder.decode("", ""), z);
            AppLifecycleObserver.instance.onFeatureChanged(z);
        }
    }

    /** The home screen's name for {@link #isFeatureEnabled}: the user is a subscriber (no ads, no VIP entry). */
    public static boolean isVip(Context context) {
        return isFeatureEnabled(context);
    }
}
