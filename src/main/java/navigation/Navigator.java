package navigation;

import android.content.Context;
import android.os.Bundle;

import authenticator.two.factor.authentication.otp.util.ActivityNavigator;

/**
 * xLog's default backup strategy under its shrunk name: the file printer (app.util.AppLogger)
 * falls back to it when no backup strategy is set.
 */
public class Navigator {

    /**
     * The screens' event log under this name (app.util.AnalyticsLogger): sends the event
     * {@code name} with its parameters when {@code send} is set.
     */
    public static void navigate(Context context, String name, Bundle params, boolean send) {
        if (send) {
            ActivityNavigator.logEventWithParams(context, name, params);
        }
    }
}
