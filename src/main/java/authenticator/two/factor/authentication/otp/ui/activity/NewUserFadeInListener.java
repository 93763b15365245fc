/*
 * Chains the new-user start-up animations. When the fade-in animator ends, it sets the activity's
 * backup status to 1 and starts a 300 ms animation of the logo view from 0 to 1 on a property
 * named by a decoded string. A NewUserLoadListener is attached to that animation, so the next step
 * runs when it ends.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import app.binding.NewUserBinding;
import strings.StringDecoder;

public final class NewUserFadeInListener extends AnimatorListenerAdapter {
    public final NewUserActivity activity;

    public NewUserFadeInListener(NewUserActivity newUserActivity) {
        this.activity = newUserActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        NewUserActivity newUserActivity = this.activity;
        NewUserActivity.setBackupStatus(newUserActivity, 1);
        // Kept in the activity's rotateAnimator field, so the running animator can be reached from
        // the activity.
        newUserActivity.rotateAnimator = ObjectAnimator.ofFloat(((NewUserBinding) newUserActivity.binding).rotatingGroup.logoView, StringDecoder.decode("", ""), new float[]{0.0f, 1.0f});
        newUserActivity.rotateAnimator.setDuration(300);
        // Attached before start() so the end event that begins reauthentication is not missed.
        newUserActivity.rotateAnimator.addListener(new NewUserLoadListener(newUserActivity));
        newUserActivity.rotateAnimator.start();
    }
}
