/*
 * Review screen with no extra content setup. Its closePage asks AdHelper to show an ad with a
 * CallbackDispatcher built from this activity with code 4. The activity does not finish itself
 * here.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import strings.StringDecoder;
import app.util.AppLogger;

public class SubscriptionReviewActivity extends SubscriptionReviewActivity2 {
    static {
        // Runs a decode once when the class loads and discards the result.
        StringDecoder.decode("", "");
    }

    @Override
    public final void onSetupContent() {
    }

    @Override
    public final void closePage() {
        StringDecoder.decode("", "");
        AppLogger.initAds();

        AdHelper adHelper = AdHelper.INSTANCE;
        CallbackDispatcher callback = new CallbackDispatcher(this, 4);
        // getClass() has no effect, because showAd is static.
        adHelper.getClass();
        AdHelper.showAd(this, callback);
    }
}
