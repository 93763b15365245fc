package app.base;

/**
 * What a screen tells the ad code about itself ({@code AppOpenAdManager} asks the screen on top
 * before it shows an app-open ad).
 */
public interface ActivityCallbacks {

    /** Whether an app-open ad may show over this screen now. */
    default boolean allowsOpenAd() {
        return true;
    }

    /** Whether the screen is a main page of the app (a home, a hub) rather than a passing step. */
    default boolean isMainScreen() {
        return false;
    }
}
