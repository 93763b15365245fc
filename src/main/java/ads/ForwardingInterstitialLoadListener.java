/*
 * Load listener for a BaseAdState that updates its slots before forwarding. Failure clears the
 * pending ad; success moves it into adState, clears it and resets loading.
 */
package ads;

import android.content.Context;

import listeners.LoadListener;

public class ForwardingInterstitialLoadListener implements LoadListener {
    public final BaseAdState ad;
    public final LoadListener listener;

    public ForwardingInterstitialLoadListener(BaseAdState ad, LoadListener loadCallback) {
        this.ad = ad;
        this.listener = loadCallback;
    }

    @Override
    public final void onNoAdAvailable() {
        if (listener != null) {
            listener.onNoAdAvailable();
        }
    }

    @Override
    public final void onLoadFailed(String str) {
        ad.ad = null;
        if (listener != null) {
            listener.onLoadFailed(str);
        }
    }

    @Override
    public final void onLoaded(Context ctx) {
        // Copied before the slot is nulled; the reverse order would lose the loaded ad.
        ad.adState = ad.ad;
        ad.ad = null;
        ad.loading = false;
        if (listener != null) {
            listener.onLoaded(ctx);
        }
    }
}
