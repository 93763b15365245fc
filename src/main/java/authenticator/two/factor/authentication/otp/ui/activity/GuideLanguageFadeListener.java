/*
 * When the animation it listens to ends, starts the activity's right-shake animator, so the two
 * animations run one after the other.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class GuideLanguageFadeListener extends AnimatorListenerAdapter {
    public final GuideLanguageActivity activity;

    public GuideLanguageFadeListener(GuideLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A null right-shake animator ends the chain silently instead of throwing.
        if(activity.shakeRightAnimator!=null){
            activity.shakeRightAnimator.start();
        }
    }
}
