package appconfig;

import android.content.Context;

import feature.FeatureChecker;

/** The paywalls' check of the subscription state (billing answers unpaid here, so it stays false). */
public final class AppConstants {
    private AppConstants() {
    }

    public static boolean isSubscribed(Context context) {
        return FeatureChecker.isSubscribed(context);
    }
}
