/*
 * Key listener for dialogs that handles the back key in one of two ways, chosen by kind. Kind 0
 * treats the host as a BaseSubscriptionActivity and opens its exit dialog at most once per 500 ms.
 * Any other kind treats the host as an OldUserActivity and dismisses its subscribe dialog.
 * Returning true consumes the key, so the dialog's own back handling does not run.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.KeyEvent;

import app.base.BaseViewBindingActivity;
import app.util.AppLogger;
import analytics.ViewBindings;
import strings.StringDecoder;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final BaseViewBindingActivity target;

    public KeyDismissListener(BaseViewBindingActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                // Kind 0 must be paired with a BaseSubscriptionActivity; any other host type
                // throws ClassCastException on the first key event.
                BaseSubscriptionActivity subscriptionActivity = (BaseSubscriptionActivity) target;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    AppLogger.logInfo(StringDecoder.decode("", ""));
                    long now = SystemClock.elapsedRealtime();
                    // ignore back presses repeated within 500 ms
                    if (now - subscriptionActivity.lastActionTime > 500) {
                        ViewBindings.logClick(subscriptionActivity, StringDecoder.decode("", ""), null);
                        // The timestamp is updated only when the dialog is actually opened, so
                        // throttled presses do not push the window forward.
                        subscriptionActivity.lastActionTime = now;
                        subscriptionActivity.showExitDialog();
                    }
                    // The key is consumed even when throttled: with lastActionTime 1000 and now
                    // 1400, the gap of 400 skips the dialog but still returns true.
                    return true;
                }
                break;
            default:
                // Every kind other than 0 needs an OldUserActivity host, or this cast throws.
                OldUserActivity oldUserActivity = (OldUserActivity) target;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    oldUserActivity.subscribeDialog.dismiss();
                    ViewBindings.logClick(oldUserActivity, StringDecoder.decode("", ""), null);
                    return true;
                }
                break;
        }
        // Key-up events and keys other than back reach this line and are left to the dialog.
        return false;
    }
}
