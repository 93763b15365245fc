/*
 * Transition listener whose only work happens at transition end, when it makes the old user
 * screen's container lay out and redraw. Start, pause, resume and cancel are ignored.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.transition.Transition;

import app.binding.OldUserBinding;

/** Transition listener for OldUserActivity. */
public final class OldUserTransitionListener implements Transition.TransitionListener {
  public final OldUserActivity activity;

  public OldUserTransitionListener(OldUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTransitionCancel(Transition transition) {}

  @Override
  public final void onTransitionEnd(Transition transition) {
    // requestLayout is followed by invalidate, so once the transition has finished the container
    // is both measured again and redrawn.
    OldUserActivity a = activity;
    ((OldUserBinding) a.binding).container.requestLayout();
    ((OldUserBinding) a.binding).container.invalidate();
    String tag = OldUserActivity.TAG;
  }

  @Override
  public final void onTransitionPause(Transition transition) {}

  @Override
  public final void onTransitionResume(Transition transition) {}

  @Override
  public final void onTransitionStart(Transition transition) {}
}
