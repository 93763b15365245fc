/*
 * Runs after an ad closes and finishes the host activity picked by the action code given at
 * construction. Code 0 casts the host to BlueWhiteAddActivityNewUser and code 1 casts it to
 * ScanActivityOldUser. Any other code treats it as a SubscriptionActivityToEnter, opens
 * ManuallyAddActivity from it, and then finishes it.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.app.Activity;

import ads.AdCallback;

public final class ActivityFinishAction implements AdCallback {
    public final int action;
    public final Activity activity;

    public ActivityFinishAction(Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        int i = this.action;
        Activity host = this.activity;
        // The code and the host's real type must agree, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                ((BlueWhiteAddActivityNewUser) host).finish();
                return;
            case 1:
                ((ScanActivityOldUser) host).finish();
                return;
            // Covers every code other than 0 and 1, for example 2 or -1.
            default:
                SubscriptionActivityToEnter subscriptionActivityToEnter = (SubscriptionActivityToEnter) host;
                ManuallyAddActivity.start(subscriptionActivityToEnter);
                subscriptionActivityToEnter.finish();
                return;
        }
    }
}
