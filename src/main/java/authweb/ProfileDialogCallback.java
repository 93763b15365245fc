/*
 * Answers an AddFirstAccountDialog for AuthWebActivity. The positive choice opens an add-account
 * screen and calls goBackOrFinish(1001). Declining or dismissing only overwrite activity.type,
 * which ContinueClickListener reads to choose which events to log.
 */
package authweb;

import android.content.Intent;

import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityNewUser;
import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityOldUser;
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;
import app.dialog.AddFirstAccountDialog;
import strings.StringDecoder;
import app.support.SupportHelper;

public final class ProfileDialogCallback implements AddFirstAccountDialog.AddFirstAccountCallback {
    public final AuthWebActivity activity;

    public ProfileDialogCallback(AuthWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        AuthWebActivity activity = this.activity;
        Intent intent;
        // Makes the same screen choice as the click listeners: true opens OldUser, false opens
        // NewUser.
        if (SupportHelper.isFlagSetCompat(activity)) {
            intent = new Intent(activity, BlueWhiteAddActivityOldUser.class);
        } else {
            intent = new Intent(activity, BlueWhiteAddActivityNewUser.class);
        }
        activity.startActivity(intent);
        activity.goBackOrFinish(1001);
    }

    @Override
    public void onNegative() {
        // Negative and dismiss set the same value, so code that reads type can't tell them apart.
        activity.type = StringDecoder.decode("", "");
    }

    @Override
    public void onDismiss() {
        activity.type = StringDecoder.decode("", "");
    }
}
