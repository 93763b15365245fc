package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.ConfirmRemoveDialog;
import app.util.ResultCallback;

/** Callback for old user dialog. */
public final class OldUserDialogCallback implements ConfirmRemoveDialog.ConfirmRemoveListener {
  public final OldUserActivity activity;
  public final ResultCallback callback;

  public OldUserDialogCallback(OldUserActivity activity, ResultCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }
}
