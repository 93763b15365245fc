/*
 * Runs after the new-user logo animation ends and asks the BackupManager singleton to
 * reauthenticate for the NewUserActivity, with a NewUserLoginCallback receiving the result.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.util.BackupManager;

public final class NewUserLoadListener extends AnimatorListenerAdapter {
    public final NewUserActivity activity;

    public NewUserLoadListener(NewUserActivity newUserActivity) {
        this.activity = newUserActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        String key = NewUserActivity.decryptKey;
        NewUserActivity newUserActivity = this.activity;
        // Reauthentication starts only at the end of the animation sequence begun by
        // NewUserFadeInListener.
        BackupManager.getInstance().reauthenticate(newUserActivity, new NewUserLoginCallback(newUserActivity));
    }
}
