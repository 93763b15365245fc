/*
 * Carries the adapter for the GuideMaskViewFactory chosen when a FirebaseUser is signed in.
 */
package app.list;

import authenticator.two.factor.authentication.otp.ui.activity.GuideMaskViewFactory;

public final class SignedInGuideCallback implements GuideMaskViewFactory.GuideMaskCallback {

    public final AccountAdapter adapter;

    public SignedInGuideCallback(AccountAdapter adapter) {
        this.adapter = adapter;
    }
}
