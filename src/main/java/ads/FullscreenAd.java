/*
 * Banner controller base for a full-screen ad, with a callback that routes load results to
 * loadListener and show failure, dismissal and visibility changes to displayListener.
 * InterstitialManager sets both listeners and assigns this callback as the controller's listener.
 */
package ads;

import android.content.Context;

import ads2.BannerAdController;
import app.util.AppLogger;
import callback.AdCallback;
import listeners.AdListener;
import listeners.LoadListener;
import strings.StringDecoder;

public abstract class FullscreenAd extends BannerAdController {
    /**
     * Starts at 0; InterstitialManager.loadAd copies it into adSizeType just before load.
     */
    public int loadState = 0;
    public LoadListener loadListener;
    public AdListener displayListener;


    /**
     * Checks each listener for null, so events are dropped when the matching listener is unset.
     */
    public final AdCallback callback = new AdCallback() {
        @Override
        public final void onShowFailed() {
            if (displayListener != null) {
                displayListener.onAdError();
            }
        }

        @Override
        public final void onAdDismissed() {
            if (displayListener != null) {
                displayListener.onAdClosed();
            }
        }

        @Override
        public final void onLoadFailed(String str) {
            if (loadListener != null) {
                loadListener.onLoadFailed(str);
            }
        }

        @Override
        public final void onLoaded(Context ctx) {
            if (loadListener != null) {
                loadListener.onLoaded(ctx);
            }
        }

        // The visibility flag goes to displayListener unchanged; a ForwardingDisplayListener
        // writes it into the manager's loading field.
        @Override
        public final void onStateChanged(boolean z) {
            getAdName();
            StringDecoder.decode("", "");
            String str;
            String str2;
            if (z) {
                str = "";
                str2 = "";
            } else {
                str = "";
                str2 = "";
            }
            StringDecoder.decode(str, str2);
            AppLogger.initAds();
            if (displayListener != null) {
                displayListener.onAdVisibilityChanged(z);
            }
        }
    };
}
