package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.FeedbackQuitDialog;

/** Listener for the feedback quit dialog of FeedBackActivity. */
public final class FeedBackDialogCallback2 implements FeedbackQuitDialog.FeedbackQuitCallback {
  public final FeedBackActivity activity;

  public FeedBackDialogCallback2(FeedBackActivity activity) {
    this.activity = activity;
  }
}
