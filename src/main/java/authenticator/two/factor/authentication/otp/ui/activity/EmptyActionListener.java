package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.RateDialog;

/** Rate dialog listener that does nothing. */
public final class EmptyActionListener implements RateDialog.RateListener {

  @Override
  public final void onRate() {}
}
