/*
 * When the animation ends, shows the activity's content view and hides the loading view. INVISIBLE
 * keeps the loading view's space in the layout, unlike GONE.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.binding.ActivityBinding;
import android.view.View;

public final class ViewSwapAnimatorListener extends AnimatorListenerAdapter {
   public final BaseSubscriptionActivity activity;

   public ViewSwapAnimatorListener(BaseSubscriptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animator e) {
      ((ActivityBinding)this.activity.binding).contentView.setVisibility(View.VISIBLE);
      ((ActivityBinding)this.activity.binding).loadingView.setVisibility(View.INVISIBLE);
   }
}
