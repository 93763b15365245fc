/*
 * Confirm-remove dialog listener that holds the OldUserActivity and a SwipeMenuBridge given at
 * construction; it declares no methods of its own.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.ConfirmRemoveDialog;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

/** Callback for old user dialog. */
public final class OldUserDialogCallback implements ConfirmRemoveDialog.ConfirmRemoveListener {
  public final OldUserActivity activity;
  public final SwipeMenuBridge callback;

  public OldUserDialogCallback(OldUserActivity activity, SwipeMenuBridge callback) {
    this.activity = activity;
    this.callback = callback;
  }
}
