/*
 * Subscription screen variant that leads on to manual entry: ManuallyAddActivity.start is followed
 * by finish, after an AdHelper ad when a network is available and immediately otherwise.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import network.ConnectivityUtils;

import authenticator.two.factor.authentication.otp.ads.AdHelper;

public class SubscriptionActivityToEnter extends BaseSubscriptionActivity {
    @Override
    public final void onSetupContent() {
    }
    @Override
    public final void showStartFlowAd() {
        if (ConnectivityUtils.hasNetwork(this)) {
            AdHelper.INSTANCE.show(this, () -> {
                ManuallyAddActivity.start(this);
                finish();
            });
        } else {
            ManuallyAddActivity.start(this);
            finish();
        }
    }
}
