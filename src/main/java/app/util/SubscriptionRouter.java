/*
 * Picks the subscription screen from the user's status: isProUser decides between the review
 * screen and the purchase screen.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import app.base.BaseViewBindingActivity;
import authenticator.two.factor.authentication.otp.ads.AdHelper;
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionActivity;
import authenticator.two.factor.authentication.otp.ui.activity.SubscriptionReviewActivity;
import config.RemoteValues;
import config.ViewBindings;
import strings.StringDecoder;

public final class SubscriptionRouter {

    static {
        StringDecoder.decode("", "");
    }

    public SubscriptionRouter() {
    }

    public static void openSubscription(BaseViewBindingActivity activity) {
        if (isProUser(activity)) {
            activity.startActivity(new Intent((Context) activity, SubscriptionReviewActivity.class));
        } else {
            activity.startActivity(new Intent((Context) activity, SubscriptionActivity.class));
        }
    }

    /** The home screen's name for {@link #openSubscription}. */
    public static void open(BaseViewBindingActivity activity) {
        openSubscription(activity);
    }

    /**
     * A user counts as pro when ads are off or a pro flag matches. The flag comes from FlagPrefs
     * when ViewBindings is configured and set to use local values; otherwise it is a remote string
     * compared with a decoded constant. For example, ads on with an unmatched flag gives false and
     * opens SubscriptionActivity, while ads off gives true whatever the flag says.
     */
    public static boolean isProUser(Context context) {
        AdHelper.INSTANCE.getClass();
        boolean adEnabled = AdHelper.isAdEnabled(context);
        AppConfig.getInstance(context).getClass();
        boolean result = false;
        boolean matched = ViewBindings.isConfigured(context) ? ViewBindings.useLocalValue(context) ? app.util.FlagPrefs.get("", "", Prefs.getInstance(), context, false) : StringDecoder.decode("", "").equals(RemoteValues.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) : StringDecoder.decode("", "").equals(RemoteValues.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        if (!adEnabled || matched) {
            result = true;
        }
        StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
        sb.append(adEnabled);
        sb.append(StringDecoder.decode("", ""));
        sb.append(matched);
        sb.append(StringDecoder.decode("", ""));
        sb.append(result);
        // Logs all three values at error level, so each check leaves a record.
        AppLogger.logError(sb.toString());
        return result;
    }
}
