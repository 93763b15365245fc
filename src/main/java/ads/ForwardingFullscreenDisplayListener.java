/*
 * Wraps a display listener for a BaseInterstitialAd and forwards each event when a listener is
 * present. Visibility changes first set the ad's loading flag.
 */
package ads;

import authenticator.two.factor.authentication.otp.ads.ForwardingAdListener;
import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager2;
import listeners.AdListener;

public class ForwardingFullscreenDisplayListener implements AdListener {
    public final BaseInterstitialAd ad;
    public final AdListener listener;
    /**
     * Takes the narrower InterstitialAdManager2 and ForwardingAdListener types but stores them as
     * their base types.
     */
    public ForwardingFullscreenDisplayListener(InterstitialAdManager2 ad, ForwardingAdListener forwardingAdListener) {
        this.ad = ad;
        this.listener = forwardingAdListener;
    }

    @Override
    public final void onAdOpened() {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    @Override
    public final void onAdError() {
        if (listener != null) {
            listener.onAdError();
        }
    }

    @Override
    public final void onAdVisibilityChanged(boolean visible) {
        // Set even when no listener is wrapped; BaseInterstitialAd.loadAd reads loading when
        // deciding whether a ready ad blocks a new load.
        ad.loading = visible;
        if (listener != null) {
            listener.onAdVisibilityChanged(visible);
        }
    }

    @Override
    public final void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }


}
