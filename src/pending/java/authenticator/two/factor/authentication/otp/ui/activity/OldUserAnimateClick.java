/*
 * Debounced click handler on the old user screen that records a navigation event and then branches
 * on currentStep. Step 2 records a further event and animates a float property of the overlay root
 * from 1.0 to 0.0 over 300 ms, keeping the animator in fadeAnimator. Steps 1 and 3 only record an
 * event, and any other step adds nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.ObjectAnimator;
import android.view.View;

import analytics.ViewBindings;
import app.binding.OldUserBinding;
import strings.StringDecoder;
import app.util.DebouncedClickListener;

/** Click listener for the navigation animation button. */
public final class OldUserAnimateClick extends DebouncedClickListener {

  public final OldUserActivity activity;

  public OldUserAnimateClick(OldUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    ViewBindings.trackNavigation(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

    if (activity.currentStep == 2) {
      ViewBindings.trackNavigation(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      activity.fadeAnimator =
          ObjectAnimator.ofFloat(
              ((OldUserBinding) activity.binding).overlay.root,
              StringDecoder.decode("", ""),
              1.0f,
              0.0f);
      activity.fadeAnimator.setDuration(300L);
      // The listener is attached before start, so it receives every callback of this run.
      activity.fadeAnimator.addListener(new OldUserAnimatorListener(activity));
      activity.fadeAnimator.start();
    } else if (activity.currentStep == 1) {
      ViewBindings.trackNavigation(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    } else if (activity.currentStep == 3) {
      ViewBindings.trackNavigation(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }
  }
}
