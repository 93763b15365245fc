/*
 * Subscription screen variant that the photo flows start for result. It sets result code 1002 and
 * finishes, after an AdHelper ad when online and at once when offline.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import network.ConnectivityUtils;

import authenticator.two.factor.authentication.otp.ads.AdHelper;

public class SubscriptionActivityToPhoto extends BaseSubscriptionActivity {
    @Override
    public final void onSetupContent() {
    }
    @Override
    public final void showStartFlowAd() {

        if (ConnectivityUtils.hasNetwork(this)) {
            AdHelper.INSTANCE.show(this, () -> {
                setResult(1002);
                finish();
            });
        } else {
            setResult(1002);
            finish();
        }

    }
}
