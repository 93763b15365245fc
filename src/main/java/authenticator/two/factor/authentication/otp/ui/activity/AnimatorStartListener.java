/*
 * When any animation this listener is attached to finishes, it starts the activity's
 * loadingAnimator, so a second animation follows the first; Android also calls onAnimationEnd
 * after a cancel.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStartListener extends AnimatorListenerAdapter {
   public final BaseSubscriptionActivity activity;

   public AnimatorStartListener(BaseSubscriptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animator e) {
      this.activity.loadingAnimator.start();
   }
}
