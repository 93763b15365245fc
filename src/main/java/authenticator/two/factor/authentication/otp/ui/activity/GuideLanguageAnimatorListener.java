/*
 * When the animation it listens to ends, starts the activity's left-shake animator, so the two
 * animations run one after the other.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class GuideLanguageAnimatorListener extends AnimatorListenerAdapter {
    public final GuideLanguageActivity activity;

    public GuideLanguageAnimatorListener(GuideLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A null animator simply ends the chain, with no error and nothing started.
        if(activity.shakeLeftAnimator!=null){
            activity.shakeLeftAnimator.start();
        }
    }
}
