package listeners;

import android.content.Context;

/**
 * Hears how an ad load ends: loaded, failed, none to give, over the click limit; and the clicks on
 * the loaded ad. The decompiled files name this one listener's methods differently from file to
 * file; each name they use is here, and each is a no-op until an implementer overrides it.
 */
public interface LoadListener {
    default void onLoaded(Context context) {
    }

    default void onAdLoaded(Context context) {
    }

    default void onAdLoad(Context context) {
    }

    default void onLoadFailed(String error) {
    }

    default void onAdFailed(String error) {
    }

    default void onAdLoadFailed(String error) {
    }

    default void onAdLoadError(String error) {
    }

    default void onNoAdAvailable() {
    }

    default void onFailed() {
    }

    default void onAdLimit() {
    }

    default void onAdReloadRequested(Context context) {
    }

    default void onAdClicked() {
    }

    default void onAdClicked(Context context) {
    }
}
