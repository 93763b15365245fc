/*
 * Load listener for an InterstitialAdManager that forwards first and then updates the manager.
 * After a failure it calls release, and after a success it stamps showTime with the current time
 * in milliseconds.
 */
package ads;

import android.content.Context;

import listeners.LoadListener;

public class TimestampingLoadListener implements LoadListener {
    public final LoadListener listener;
    public final InterstitialAdManager ad;
    public TimestampingLoadListener(InterstitialAdManager ad, LoadListener interstitialAdLoadCallback) {
        this.ad = ad;
        this.listener = interstitialAdLoadCallback;
    }

    @Override
    public final void onNoAdAvailable() {
        if (listener != null) {
            listener.onNoAdAvailable();
        }
    }

    @Override
    public final void onLoadFailed(String str) {
        if (listener != null) {
            listener.onLoadFailed(str);
        }
        // Runs after the wrapped listener, so that listener sees the manager before release.
        ad.release();
    }

    @Override
    public final void onLoaded(Context ctx) {
        if (listener != null) {
            listener.onLoaded(ctx);
        }
        // Set after the wrapped listener runs, so code inside onLoaded still sees the previous
        // showTime.
        ad.showTime = System.currentTimeMillis();
    }
}
