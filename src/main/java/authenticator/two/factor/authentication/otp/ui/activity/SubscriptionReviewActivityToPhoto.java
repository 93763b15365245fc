/*
 * Review screen whose closePage shows an AdHelper ad with a SwitchableCallbackHandler (code 3)
 * when online. When offline, it returns result code 1002 to its caller and finishes.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import network.ConnectivityUtils;

public class SubscriptionReviewActivityToPhoto extends SubscriptionReviewActivity2 {

    @Override
    public final void onSetupContent() {
    }

    @Override
    public final void closePage() {
        if (ConnectivityUtils.isOnline(this)) {
            AdHelper adHelper = AdHelper.INSTANCE;
            SwitchableCallbackHandler callback = new SwitchableCallbackHandler(this, 3);
            adHelper.getClass();
            AdHelper.showAd(this, callback);
        } else {
            // The caller receives 1002 as resultCode in its activity result, and no ad is shown.
            setResult(1002);
            finish();
        }
    }
}
