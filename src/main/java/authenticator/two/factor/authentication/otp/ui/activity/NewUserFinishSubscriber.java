/*
 * When the observed Boolean is true, opens OldUserActivity with true and finishes the new user
 * screen. False leaves the screen as it is.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import observer.AdCallback;

public final class NewUserFinishSubscriber extends AdCallback {
    public final NewUserActivity activity;

    public NewUserFinishSubscriber(NewUserActivity newUserActivity) {
        this.activity = newUserActivity;
    }

    @Override
    public final void onNext(Object obj) {
        // Unboxing a null emission would throw, so the stream must emit non-null Booleans.
        if (((Boolean) obj).booleanValue()) {
            NewUserActivity sendEditCallback = this.activity;
            OldUserActivity.startOldUser(sendEditCallback, true);
            sendEditCallback.finish();
        }
    }
}
