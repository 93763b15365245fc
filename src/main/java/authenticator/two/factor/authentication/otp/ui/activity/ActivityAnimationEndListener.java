/*
 * Starts a purchase on the held subscription activity as soon as an animation finishes.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ActivityAnimationEndListener extends AnimatorListenerAdapter {
    public final BaseSubscriptionActivity activity;

    public ActivityAnimationEndListener(BaseSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        super.onAnimationEnd(animator);
        // Runs after the adapter's base call, and passes false for both of startPurchase's flags.
        activity.startPurchase(false, false);
    }
}
