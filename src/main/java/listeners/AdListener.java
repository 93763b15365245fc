package listeners;

/**
 * Hears how a shown ad (full-screen, banner or native) fares: opened, shown, its result, closed.
 * The decompiled files name this one listener's methods differently from file to file; each name
 * they use is here. Each is a no-op until an implementer overrides it, but where one event has two
 * names the name that the ad managers call passes it on to the other (the result: onAdResult to
 * onAdCompleted; no ad shown: onAdFailed and onAdFailedToLoad to onAdSkipped).
 */
public interface AdListener {
    default void onAdOpened() {
    }

    default void onAdClicked() {
    }

    default void onAdLoaded() {
    }

    default void onAdLoaded(boolean visible) {
    }

    default void onAdShown() {
        onAdDisplayed();
    }

    /** The ad is on screen (another name of {@link #onAdShown()}). */
    default void onAdDisplayed() {
    }

    default void onAdShown(boolean shown) {
    }

    default void onAdShow(boolean shown) {
    }

    default void onAdResult(boolean success) {
        onAdCompleted(success);
    }

    default void onShowResult(boolean shown) {
    }

    default void onAdShowResult(boolean success) {
    }

    default void onAdCompleted(boolean success) {
    }

    default void onAdVisibilityChanged(boolean visible) {
    }

    default void onAdError() {
    }

    default void onAdFailed() {
        onAdSkipped();
    }

    default void onAdFailedToLoad() {
        onAdSkipped();
    }

    default void onAdSkipped() {
    }

    default void onAdLimit() {
    }

    default void onAdDismissed(boolean shown) {
    }

    default void onAdClosed() {
    }
}
