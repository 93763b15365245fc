/*
 * Wraps a display listener for an InterstitialManager and passes each event on when the wrapped
 * listener is non-null. Visibility changes also set the manager's loading flag, even when no
 * listener is wrapped.
 */
package ads;

import listeners.AdListener;

public class ForwardingDisplayListener implements AdListener {
    public final AdListener listener;
    public final InterstitialManager manager;

    public ForwardingDisplayListener(InterstitialManager manager, AdListener listener) {
        this.manager = manager;
        this.listener = listener;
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
        // Written before forwarding, so the wrapped listener already sees the updated flag.
        manager.loading = visible;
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
