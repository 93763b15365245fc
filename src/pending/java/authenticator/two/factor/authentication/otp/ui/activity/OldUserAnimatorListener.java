/*
 * Chains animations for OldUserActivity. When the first animation ends, it sets state 1, then
 * fades the content view in from 0 to 1 over 300 ms. An OldUserAnimationEndListener refreshes the
 * accounts once that fade finishes.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import app.binding.OldUserBinding;
import strings.StringDecoder;

public final class OldUserAnimatorListener extends AnimatorListenerAdapter {
    public final OldUserActivity activity;

    public OldUserAnimatorListener(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The state is switched before the fade starts, so the content fades in with state 1
        // already set.
        OldUserActivity.setState(activity, 1);
        // The new animator replaces whatever the activity's fadeAnimator field held before.
        activity.fadeAnimator = ObjectAnimator.ofFloat(((OldUserBinding) activity.binding).content.root, StringDecoder.decode("", ""), 0.0f, 1.0f);
        activity.fadeAnimator.setDuration(300);
        activity.fadeAnimator.addListener(new OldUserAnimationEndListener(activity));
        activity.fadeAnimator.start();
    }
}
