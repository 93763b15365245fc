package listeners;

import android.content.Context;

/**
 * Hears how an ad load ends: loaded, failed, none to give, over the click limit; and the clicks on
 * the loaded ad. The decompiled files name this one listener's methods differently from file to
 * file; each name they use is here. The names of one event form a chain: each default passes the
 * event on to the next name, so a call under any name reaches the name that the implementer
 * overrides (loaded: onLoaded, onAdLoaded, onAdLoad; failed: onLoadFailed, onAdFailed,
 * onAdLoadFailed, onAdLoadError; no ad to give or not allowed: onNoAdAvailable, onFailed, onAdLimit).
 */
public interface LoadListener {
    default void onLoaded(Context context) {
        onAdLoaded(context);
    }

    default void onAdLoaded(Context context) {
        onAdLoad(context);
    }

    default void onAdLoad(Context context) {
    }

    default void onLoadFailed(String error) {
        onAdFailed(error);
    }

    default void onAdFailed(String error) {
        onAdLoadFailed(error);
    }

    default void onAdLoadFailed(String error) {
        onAdLoadError(error);
    }

    default void onAdLoadError(String error) {
    }

    default void onNoAdAvailable() {
        onFailed();
    }

    default void onFailed() {
        onAdLimit();
    }

    default void onAdLimit() {
    }

    default void onAdReloadRequested(Context context) {
    }

    default void onAdClicked(Context context) {
        onAdClicked();
    }

    default void onAdClicked() {
    }
}
