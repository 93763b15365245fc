/*
 * Carries the adapter for the GuideOverlay chosen when no FirebaseUser is signed in.
 */
package app.list;

import authenticator.two.factor.authentication.otp.ui.activity.GuideOverlay;

public final class GuestGuideCallback implements GuideOverlay.GuideViewCallback {

    public final AccountAdapter adapter;

    public GuestGuideCallback(AccountAdapter adapter) {
        this.adapter = adapter;
    }
}
