/*
 * Load listener for a BaseAdHolder that clears the holder's ad on failure and otherwise only
 * forwards events to the wrapped listener when one is present.
 */
package ads;

import android.content.Context;

import listeners.LoadListener;

public class ForwardingLoadListener implements LoadListener {
    public final LoadListener listener;
    public final BaseAdHolder ad;

    public ForwardingLoadListener(BaseAdHolder ad, LoadListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public final void onNoAdAvailable() {
        if (listener != null) {
            listener.onNoAdAvailable();
        }
    }

    @Override
    public final void onLoadFailed(String str) {
        // Cleared before forwarding, so the wrapped listener already sees no ad.
        ad.ad = null;
        if (listener != null) {
            listener.onLoadFailed(str);
        }
    }

    @Override
    public final void onLoaded(Context ctx) {
        if (listener != null) {
            listener.onLoaded(ctx);
        }
    }
}
