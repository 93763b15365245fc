/*
 * Holds the ManageAccountActivity for the delete-data dialog callback. ManageAccountRetryCallback
 * reaches the activity through this activity field.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.DeleteDataDialog;

public final class ManageAccountDialogListener implements DeleteDataDialog.DeleteDataCallback {
    public final ManageAccountActivity activity;

    public ManageAccountDialogListener(ManageAccountActivity manageAccountActivity) {
        this.activity = manageAccountActivity;
    }
}
