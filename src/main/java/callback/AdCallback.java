package callback;

import android.content.Context;

/**
 * The events an ad controller reports to its owner: loaded, failed, clicked, shown, closed. The
 * decompiled files name this one callback's methods differently from file to file; each name they
 * use is here, and each is a no-op until an implementer overrides it.
 */
public interface AdCallback {
    default void onAdLoad() {
    }

    default void onAdLoaded(Context context) {
    }

    default void onLoaded(Context context) {
    }

    default void onAdFailedToLoad(String error) {
    }

    default void onAdLoadFailed(String error) {
    }

    /** Passes on to {@link #onLoadFailed}, the end of the load-failed chain. */
    default void onAdLoadError(String error) {
        onLoadFailed(error);
    }

    default void onLoadFailed(String error) {
    }

    /** The load-failed names form a chain, as in {@code listeners.LoadListener}: this one passes on to {@link #onAdLoadError}. */
    default void onAdFailed(String error) {
        onAdLoadError(error);
    }

    default void onAdReloadRequested(Context context) {
    }

    default void onAdClicked() {
    }

    default void onAdClicked(Context context) {
    }

    default void onAdShown() {
    }

    default void onAdShown(boolean shown) {
    }

    default void onAdShow(boolean impression) {
    }

    default void onAdShowResult(boolean success) {
    }

    default void onAdResult(boolean success) {
    }

    default void onStateChanged(boolean shown) {
    }

    default void onShowFailed() {
    }

    default void onAdDismissed() {
    }

    default void onAdClosed() {
    }
}
