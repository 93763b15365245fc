/*
 * Ad listener that logs click and shown events for an activity ad. Open and close do nothing.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.app.Activity;

import listeners.AdListener;

import strings.StringDecoder;

import remote.ViewBindings;

public final class ActivityAdCallbackM implements AdListener {
    public final Activity activity;

    public ActivityAdCallbackM(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdOpened() {

    }

    @Override
    public final void onAdClicked() {

        ViewBindings.logEvent(this.activity, StringDecoder.decode("", ""));

        // AppOpenAdManager.onStart logs and clears this flag on the next start, unless an earlier
        // flag in its chain is set.
        AdHelper.activityAdClicked = true;
    }

    @Override
    public final void onShowResult(boolean shown) {
        if (shown) {
            ViewBindings.logEvent(this.activity, StringDecoder.decode("", ""));

        }
    }

    @Override
    public final void onAdClosed() {

    }
}
