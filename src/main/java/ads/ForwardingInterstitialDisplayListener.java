/*
 * Wraps a display listener for a BaseAdState and forwards each event when a listener is present. A
 * visibility change is also stored in the state's loading flag.
 */
package ads;

import listeners.AdListener;

public class ForwardingInterstitialDisplayListener implements AdListener {
    public final AdListener listener;
    public final BaseAdState ad;

    public ForwardingInterstitialDisplayListener(BaseAdState ad, AdListener adListener) {
        this.ad = ad;
        this.listener = adListener;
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
    public final void onAdVisibilityChanged(boolean isVisible) {
        // Updated before forwarding, and even when no listener is wrapped.
        ad.loading = isVisible;
        if (listener != null) {
            listener.onAdVisibilityChanged(isVisible);
        }
    }

    @Override
    public final void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
