package authenticator.two.factor.authentication.otp.ui.activity;

import strings.StringDecoder;
import app.util.BackupManager;
import app.util.ToastHelper;

public final class ManageAccountRetryCallback implements BackupManager.SyncCallback {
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
        ToastHelper.showToast(manageAccountActivity, manageAccountActivity.getString(2131820778), StringDecoder.decode("", ""), true);
    }
}
