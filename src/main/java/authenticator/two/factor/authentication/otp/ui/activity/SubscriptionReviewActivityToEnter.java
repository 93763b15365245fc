/*
 * Review screen whose closePage shows an AdHelper ad with an ActionDispatchHandler (code 3) when
 * ConnectivityUtils reports the device online. When offline, it opens ManuallyAddActivity and
 * finishes at once.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import network.ConnectivityUtils;

public class SubscriptionReviewActivityToEnter extends SubscriptionReviewActivity2 {

    @Override
    public final void onSetupContent() {
    }

    @Override
    public final void closePage() {
        if (ConnectivityUtils.isOnline(this)) {
            AdHelper adHelper = AdHelper.INSTANCE;
            ActionDispatchHandler callback = new ActionDispatchHandler(this, 3);
            adHelper.getClass();
            AdHelper.showAd(this, callback);
        } else {
            // With no connection, no ad is attempted and the manual-add screen opens directly.
            ManuallyAddActivity.start(SubscriptionReviewActivityToEnter.this);
            finish();
        }
    }
}
