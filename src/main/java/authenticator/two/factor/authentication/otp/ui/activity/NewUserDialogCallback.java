package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.FirstTimeUseDialog;

/** Hands the first-time-use dialog the new-user home it acts on. */
public final class NewUserDialogCallback implements FirstTimeUseDialog.Host {
    public final NewUserActivity activity;

    public NewUserDialogCallback(NewUserActivity activity) {
        this.activity = activity;
    }
}
