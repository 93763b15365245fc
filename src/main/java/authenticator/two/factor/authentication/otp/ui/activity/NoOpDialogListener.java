package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.RateDialog;

/** No-op listener matching the RateListener interface. */
public final class NoOpDialogListener implements RateDialog.RateListener {

  @Override
  public final void onRate() {}
}
