/*
 * Handles a tap that, once tryShowDialog(activity, false) returns false, opens an add-account
 * screen and calls goBackOrFinish(1001). Unlike the other listeners it doesn't consult dialogShown
 * or tipVisible.
 */
package authweb;

import android.content.Intent;
import android.view.View;

import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityNewUser;
import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityOldUser;
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;
import app.support.SupportHelper;
import app.util.DebouncedClickListener;

public final class NewUserClickListener extends DebouncedClickListener {

    public final AuthWebActivity activity;

    public NewUserClickListener(AuthWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AuthWebActivity activity = this.activity;
        if (!AuthWebActivity.tryShowDialog(activity, false)) {
            // Open the add-account screen
            Intent intent;
            // isFlagSetCompat true opens the OldUser screen, false opens the NewUser screen.
            if (SupportHelper.isFlagSetCompat(activity)) {
                intent = new Intent(activity, BlueWhiteAddActivityOldUser.class);
            } else {
                intent = new Intent(activity, BlueWhiteAddActivityNewUser.class);
            }
            activity.startActivity(intent);
            // The add-account screen is started before this activity's goBackOrFinish(1001) is
            // called.
            activity.goBackOrFinish(1001);
        }
    }
}
