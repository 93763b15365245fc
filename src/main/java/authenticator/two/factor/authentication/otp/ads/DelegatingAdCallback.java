/*
 * Wraps an optional AdListener. Each callback is forwarded to the delegate only when the delegate
 * is non-null. Clicks and shows are logged, and AdHelper's click flag and ad state are updated
 * first.
 */
package authenticator.two.factor.authentication.otp.ads;

import android.app.Activity;

import listeners.AdListener;

import strings.StringDecoder;

import remote.ViewBindings;

public final class DelegatingAdCallback implements AdListener {
    public final Activity activity;
    public final AdListener delegate;

    public DelegatingAdCallback(Activity activity, AdListener adListener) {
        this.activity = activity;
        this.delegate = adListener;
    }

    @Override
    public final void onAdOpened() {
        AdListener adListener = this.delegate;
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    @Override
    public final void onAdClicked() {

        ViewBindings.logEvent(this.activity, StringDecoder.decode("", ""));

        // AppOpenAdManager.onStart logs and clears this flag on the next start. It checks this
        // flag before secondaryDelegateAdClicked.
        AdHelper.delegateAdClicked = true;
        AdListener adListener = this.delegate;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public final void onShowResult(boolean shown) {
        if (shown) {
            ViewBindings.logEvent(this.activity, StringDecoder.decode("", ""));

        }
        // Sent on every show result, shown or not, before the delegate is told.
        AdHelper.notifyAdStateChanged(false);
        AdListener adListener = this.delegate;
        if (adListener != null) {
            adListener.onShowResult(shown);
        }
    }

    @Override
    public final void onAdClosed() {
        AdListener adListener = this.delegate;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
