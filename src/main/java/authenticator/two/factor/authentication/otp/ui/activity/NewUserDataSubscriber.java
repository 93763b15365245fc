/*
 * Receives a list on the new user screen and picks the route. A non-empty list stores a boolean
 * preference, opens OldUserActivity and closes this screen. Otherwise the fade-out animator starts
 * and the ad layout fades.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import collection.CollectionUtils;
import observer.AdCallback;
import strings.StringDecoder;
import app.util.Prefs;

import java.util.List;

public final class NewUserDataSubscriber extends AdCallback {
    public final NewUserActivity activity;

    public NewUserDataSubscriber(NewUserActivity newUserActivity) {
        this.activity = newUserActivity;
    }

    @Override
    public final void onNext(Object obj) {
        // The emission is cast to List without a check, so the observed stream must emit lists.
        boolean isNotEmpty = CollectionUtils.isNotEmpty((List) obj);
        NewUserActivity disclaimerCallback = this.activity;
        if (isNotEmpty) {
            Prefs companion = Prefs.getInstance();
            String key = StringDecoder.decode("", "");
            companion.getClass();
            Prefs.putBoolean2(disclaimerCallback, key, true);
            // startOldUser gets false here, while NewUserFinishSubscriber passes true.
            OldUserActivity.startOldUser(disclaimerCallback, false);
            disclaimerCallback.finish();
        } else {
            String str = NewUserActivity.decryptKey;
            disclaimerCallback.fadeOutAnimator.start();
            disclaimerCallback.fadeOutAdLayout();
        }
    }
}
