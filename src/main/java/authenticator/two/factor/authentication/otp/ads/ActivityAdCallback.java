/*
 * Listener for the app-open ad shown by AppOpenAdManager. It logs open-ad events and updates
 * AdHelper's click flag and last-ad time.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.app.Activity;

import listeners.AdListener;

import strings.StringDecoder;

import remote.ViewBindings;

public final class ActivityAdCallback implements AdListener {
    public final Activity activity;

    public ActivityAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdOpened() {

    }

    @Override
    public final void onAdClicked() {


        ViewBindings.logOpenAdEvent(this.activity, StringDecoder.decode("", ""));

        // AppOpenAdManager.onStart logs this flag and clears it when the app returns on top of an
        // ad activity.
        AdHelper.openAdClicked = true;
    }

    @Override
    public final void onShowResult(boolean shown) {
        // An ad that was not shown is neither logged nor timed.
        if (!shown) {
            return;
        }
        ViewBindings.logOpenAdEvent(this.activity, StringDecoder.decode("", ""));

        Activity activity = this.activity;
        if (activity == null) {
            return;
        }

        // lastAdTime is stamped on show and again on close, so the cooldown counts from dismissal.
        // Activities exempt from the cooldown leave it untouched.
        if (!AdHelper.isCooldownExempt(activity)) {
            AdHelper.lastAdTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onAdClosed() {
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }

        if (!AdHelper.isCooldownExempt(activity)) {
            AdHelper.lastAdTime = System.currentTimeMillis();
        }
    }
}
