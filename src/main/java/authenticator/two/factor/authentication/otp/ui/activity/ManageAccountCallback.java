/*
 * Receives the result of a BackupManager sync started from ManageAccountActivity. Both outcomes
 * first dismiss the progress dialog. Success then calls observeTopics with true, and failure shows
 * a request-failed toast.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import strings.StringDecoder;
import app.util.BackupManager;
import app.util.ToastHelper;
import authenticator.two.factor.authentication.otp.R;

public final class ManageAccountCallback implements BackupManager.SyncCallback {
    public final ManageAccountActivity activity;

    public ManageAccountCallback(ManageAccountActivity manageAccountActivity) {
        this.activity = manageAccountActivity;
    }

    @Override
    public final void onSuccess() {
        int index = ManageAccountActivity.DEFAULT_INDEX;
        ManageAccountActivity abandonFragment = this.activity;
        abandonFragment.dismissProgressDialog();
        // ManageAccountRetryCallback makes the same call with false, so the flag tells
        // observeTopics which of the two sync callbacks finished.
        ManageAccountActivity.observeTopics(abandonFragment, true);
    }

    @Override
    public final void onFailure() {
        int index = ManageAccountActivity.DEFAULT_INDEX;
        ManageAccountActivity abandonFragment = this.activity;
        abandonFragment.dismissProgressDialog();
        ToastHelper.showToast(abandonFragment, abandonFragment.getString(R.string.request_failed_try_again), StringDecoder.decode("", ""), true);
    }
}
