package app.dialog;

import authenticator.two.factor.authentication.otp.ui.activity.OldUserDialogCallback;

/**
 * Run after the short loading shown when a code is removed while the phone's automatic time is
 * off ({@code kind} 1): the loading closes and the automatic-time prompt comes up instead, since
 * codes can't be trusted with a wrong clock.
 */
public final class RemoveAfterLoading implements Runnable {
    public final OldUserDialogCallback callback;
    public final int kind;

    public RemoveAfterLoading(OldUserDialogCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        LoadingDialogs.LoadingDialog loading = LoadingDialogs.Companion.getInstance();
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        LoadingDialogs.Companion.setInstance(null);
        if (kind == 1 && !callback.activity.isFinishing() && !callback.activity.isDestroyed()) {
            DialogManager.showAutoTimeDialog(callback.activity, null, null);
        }
    }
}
