/*
 * Load listener for an AppOpenAdManager2. Failure clears its ad; success stamps showTime with the
 * current time in milliseconds; both then forward to the wrapped listener when one is present.
 */
package ads;

import android.content.Context;

import listeners.LoadListener;

public class TimestampingInterstitialLoadListener implements LoadListener {
    public final LoadListener listener;
    public final AppOpenAdManager2 ad;
    public TimestampingInterstitialLoadListener(AppOpenAdManager2 ad, LoadListener appOpenLoadCallback) {
        this.ad = ad;
        this.listener = appOpenLoadCallback;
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
        // Stamped before forwarding, so the wrapped listener already sees the new time.
        ad.showTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onLoaded(ctx);
        }
    }
}
