/*
 * Sync callback built from a ManageAccountDialogListener, reaching ManageAccountActivity through
 * that listener's activity field. Both outcomes dismiss the progress dialog first. Success calls
 * observeTopics with false, and failure shows the request-failed toast. It matches
 * ManageAccountCallback apart from the flag passed on success.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import strings.StringDecoder;
import app.util.BackupManager;
import app.util.ToastHelper;
import authenticator.two.factor.authentication.otp.R;

public final class ManageAccountRetryCallback implements BackupManager.SyncCallback {
    /**
     * The listener is kept instead of the activity, so each callback reads owner.activity at the
     * moment the result arrives.
     */
    public final ManageAccountDialogListener owner;

    public ManageAccountRetryCallback(ManageAccountDialogListener manageAccountDialogListener) {
        this.owner = manageAccountDialogListener;
    }

    @Override
    public final void onSuccess() {
        ManageAccountDialogListener manageAccountDialogListener = this.owner;
        int index = ManageAccountActivity.DEFAULT_INDEX;
        manageAccountDialogListener.activity.dismissProgressDialog();
        ManageAccountActivity.observeTopics(this.owner.activity, false);
    }

    @Override
    public final void onFailure() {
        ManageAccountDialogListener manageAccountDialogListener = this.owner;
        int index = ManageAccountActivity.DEFAULT_INDEX;
        manageAccountDialogListener.activity.dismissProgressDialog();
        ManageAccountActivity manageAccountActivity = this.owner.activity;
        ToastHelper.showToast(manageAccountActivity, manageAccountActivity.getString(R.string.request_failed_try_again), StringDecoder.decode("", ""), true);
    }
}
