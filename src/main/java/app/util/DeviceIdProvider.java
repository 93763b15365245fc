/*
 * Reads a device ID from stored preferences, falls back to a constant default when nothing usable
 * is stored, and logs which branch was taken.
 */
package app.util;

import android.text.TextUtils;

import app.util.Prefs;
import strings.StringDecoder;

public final class DeviceIdProvider {
    public static final String KEY_DEFAULT_DEVICE_ID;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        KEY_DEFAULT_DEVICE_ID = StringDecoder.decode("", "");
    }

    /** The paywall dialog's name for {@link #resolveId}. */
    public static String getDeviceID() {
        return resolveId();
    }

    public static String resolveId() {
        // The "" default means a missing entry and an empty stored value both take the fallback.
        // The value read is logged before that check.
        String deviceId = Prefs.getString(StringDecoder.decode("", ""), "");
        AppLogger.logInfo(StringDecoder.decode("", "").concat(deviceId));
        if (TextUtils.isEmpty(deviceId)) {
            AppLogger.logInfo(StringDecoder.decode("", ""));
            return KEY_DEFAULT_DEVICE_ID;
        }
        AppLogger.logInfo(StringDecoder.decode("", "").concat(deviceId));
        return deviceId;
    }
}
