/*
 * Load listener for a BaseInterstitialAd that settles its two slots before forwarding. Failure
 * clears pendingAd so a later loadAd can create a new one; success makes pendingAd the current ad
 * and clears loading.
 */
package ads;

import android.content.Context;

import authenticator.two.factor.authentication.otp.ads.InterstitialAdManager2;
import listeners.LoadListener;

public class FullscreenLoadListener implements LoadListener {
    public final LoadListener listener;
    public final BaseInterstitialAd ad;
    public FullscreenLoadListener(InterstitialAdManager2 ad, LoadListener baseInterstitialLoadCallback) {
        this.ad = ad;
        this.listener = baseInterstitialLoadCallback;
    }

    @Override
    public final void onNoAdAvailable() {
        if (listener != null) {
            listener.onNoAdAvailable();
        }
    }

    @Override
    public final void onLoadFailed(String str) {
        // Clearing pendingAd lets the next loadAd pass the pending check and call createAd again.
        ad.pendingAd = null;
        if (listener != null) {
            listener.onLoadFailed(str);
        }
    }

    @Override
    public final void onLoaded(Context ctx) {
        // The freshly loaded ad becomes the current one
        ad.ad = ad.pendingAd;
        ad.pendingAd = null;
        // With loading false and ad set, BaseInterstitialAd.loadAd now refuses new loads while
        // this ad is ready.
        ad.loading = false;
        if (listener != null) {
            listener.onLoaded(ctx);
        }
    }

}
