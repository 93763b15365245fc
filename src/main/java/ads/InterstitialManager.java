/*
 * Base class that owns one FullscreenAd and drives loading and showing it. loadAd checks its
 * preconditions in order and answers onNoAdAvailable at the first one that fails. Otherwise
 * prepareAd and, if still needed, createAd supply the ad, which gets a load listener and its
 * callback before load. showAd reports a failure through AdShowFailure unless the activity,
 * container and loaded ad are all present, then wraps the caller's listener so visibility changes
 * update loading.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.AdShowFailure;
import app.util.AppLogger;
import app.util.DeepLinkManager;
import listeners.AdListener;
import listeners.LoadListener;
import strings.StringDecoder;

public abstract class InterstitialManager {
    public FullscreenAd ad;
    public boolean loading;
    public String adTag = StringDecoder.decode("", "");

    public abstract void prepareAd();
    public abstract void createAd(Context ctx);
    /**
     * An ad that exists but is not loaded is treated by loadAd as a load in progress.
     */
    public final boolean isAdReady() {
        return ad != null && ad.isLoaded();
    }
    public final void loadAd(Activity ctx, LoadListener loadListener) {
        if (ctx == null) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            loadListener.onNoAdAvailable();
            return;
        } else if (DeepLinkManager.isFeatureEnabled(ctx)) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            loadListener.onNoAdAvailable();
            return;
        } else if ((ad != null && !isAdReady() ? 1 : 0) != 0) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            loadListener.onNoAdAvailable();
            return;
        } else if (isAdReady()) {
            StringDecoder.decode("", "");
            AppLogger.initAds();
            loadListener.onNoAdAvailable();
            return;
        } else {
            // prepareAd runs on every attempt that gets this far; createAd runs only if prepareAd
            // left ad null.
            prepareAd();
            if (ad == null) {
                createAd(ctx);
            }
            FullscreenAd nativeAdController = ad;
            if (nativeAdController == null) {
                StringDecoder.decode("", "");
                AppLogger.initAds();
                loadListener.onNoAdAvailable();
                return;
            }
            // Failure nulls ad, so the next loadAd passes the in-flight check and creates a fresh
            // ad; success clears loading.
            nativeAdController.loadListener = new LoadListener() {
                @Override
                public final void onNoAdAvailable() {
                    if (loadListener != null) {
                        loadListener.onNoAdAvailable();
                    }
                }

                @Override
                public final void onLoadFailed(String str) {
                    ad = null;
                    if (loadListener != null) {
                        loadListener.onLoadFailed(str);
                    }
                }

                @Override
                public final void onLoaded(Context ctx) {
                    loading = false;
                    if (loadListener != null) {
                        loadListener.onLoaded(ctx);
                    }
                }
            };
            // Routes the controller's events through callback, which forwards load results to the
            // loadListener set above.
            nativeAdController.listener = nativeAdController.callback;
            // loadState is 0 unless a subclass changed it.
            nativeAdController.adSizeType = nativeAdController.loadState;
            nativeAdController.load(ctx);
            System.currentTimeMillis();
        }
    }
    public void showAd(Activity ctx, ViewGroup viewGroup, AdListener display) {
        // Each failed precondition reports the failed show to the listener
        if (ctx == null) {
            AdShowFailure.report("", "", display);
        } else if (viewGroup == null) {
            AdShowFailure.report("", "", display);
        } else if (DeepLinkManager.isFeatureEnabled(ctx)) {
            AdShowFailure.report("", "", display);
        } else if (ad == null || !ad.isLoaded()) {
            // A null ad, or one still loading, is reported as a failed show.
            AdShowFailure.report("", "", display);
        } else {
            try {
                FullscreenAd nativeAdController = ad;
                // The wrapper sets loading from each visibility change before forwarding to
                // display.
                nativeAdController.displayListener = new ForwardingDisplayListener(this, display);
                nativeAdController.showIn(ctx, viewGroup);
            } catch (Exception e) {
                e.printStackTrace();
                StringDecoder.decode("", "");
                e.getMessage();
                AppLogger.initAds();
            }
        }
    }
}
