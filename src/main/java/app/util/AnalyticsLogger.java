/*
 * Builds a composite key from a prefix, the screen name, the activity key and an optional event
 * key, logs it, then opens the named screen through Navigator. When a bundle key is configured,
 * the activity/event value travels to that screen in a Bundle. The three-argument overloads
 * forward a name/value pair to another class's logEvent, and trackClick sends a null value.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import navigation.Navigator;
import strings.StringDecoder;

public final class AnalyticsLogger {

    public static final String keyPrefix = StringDecoder.decode("", "");
    public static final String bundleKey = StringDecoder.decode("", "");

    /**
     * eventKey is optional. When it is null or empty, both the logged key and the passed value
     * stop at activityKey: activity "A" with no event gives value "A", and with event "B" it gives
     * "A", a separator, then "B".
     */
    public static void logEvent(Context context, String activityKey, String eventKey, String screenName) {
        String fullEventKey = keyPrefix + screenName + StringDecoder.decode("", "") + activityKey;

        if (!TextUtils.isEmpty(eventKey)) {
            fullEventKey += StringDecoder.decode("", "") + eventKey;
        }
        AppLogger.logInfo(fullEventKey);

        String eventValue = activityKey;
        if (!TextUtils.isEmpty(eventKey)) {
            eventValue += StringDecoder.decode("", "") + eventKey;
        }

        // With no bundle key there is nowhere to store eventValue, so navigation goes ahead with a
        // null Bundle. The trailing true argument is the same on both paths.
        if (TextUtils.isEmpty(bundleKey)) {
            Navigator.navigate(context, screenName, null, true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(bundleKey, eventValue);
            Navigator.navigate(context, screenName, bundle, true);
        }
    }

    /** One event (a name and a value) in the app's event log, as the shared click listeners send it. */
    public static void logEvent(Context context, String name, String value) {
        authenticator.two.factor.authentication.otp.util.ActivityNavigator.logEvent(context, name, value);
    }

    public static void trackEvent(Context context, String name, String value) {
        logEvent(context, name, value);
    }

    public static void trackClick(Context context, String name) {
        logEvent(context, name, null);
    }
}
