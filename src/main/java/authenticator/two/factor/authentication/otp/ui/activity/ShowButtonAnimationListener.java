/*
 * When an animation ends, swaps the subscription screen's progress view for its action button.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.binding.ActivityBinding;
import android.view.View;

public final class ShowButtonAnimationListener extends AnimatorListenerAdapter {
    public final BaseSubscriptionActivity activity;

    public ShowButtonAnimationListener(BaseSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(android.animation.Animator animator) {
        ((ActivityBinding) activity.binding).progressView.setVisibility(View.INVISIBLE);
        ((ActivityBinding) activity.binding).actionButton.setVisibility(View.VISIBLE);
    }
}
