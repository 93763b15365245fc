package authenticator.two.factor.authentication.otp.ui.activity;

import dialog.SecretKeyHelpDialog;

/** After the key help on the manual-entry screen: back to the key field. */
public final class ManuallyAddDialogCallback implements SecretKeyHelpDialog.Callback {
    public final ManuallyAddActivity activity;

    public ManuallyAddDialogCallback(ManuallyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGotIt() {
        activity.binding.etKey.requestFocus();
    }
}
