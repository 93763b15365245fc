/*
 * Handles the continue tap. When tryShowDialog(activity, false) returns false, it opens an
 * add-account screen and calls goBackOrFinish(1001) if dialogShown or tipVisible is set, or calls
 * goBackOrFinish(1004) otherwise. After that branch it logs events through ViewBindings according
 * to activity.type and activity.account.
 */
package authweb;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityNewUser;
import authenticator.two.factor.authentication.otp.ui.activity.BlueWhiteAddActivityOldUser;
import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;
import bindings.ViewBindings;
import strings.StringDecoder;
import app.support.SupportHelper;
import app.util.DebouncedClickListener;

public final class ContinueClickListener extends DebouncedClickListener {
    public final AuthWebActivity activity;

    public ContinueClickListener(AuthWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AuthWebActivity activity = this.activity;
        if (!AuthWebActivity.tryShowDialog(activity, false)) {
            Intent intent;
            // A visible tip alone is enough to open the add-account screen here, which
            // AddAccountClickListener doesn't allow.
            if (activity.dialogShown || activity.tipVisible) {
                // Open the add-account screen
                if (SupportHelper.isFlagSetCompat(activity)) {
                    intent = new Intent(activity, BlueWhiteAddActivityOldUser.class);
                } else {
                    intent = new Intent(activity, BlueWhiteAddActivityNewUser.class);
                }
                activity.startActivity(intent);
                activity.goBackOrFinish(1001);
            } else {
                activity.goBackOrFinish(1004);
            }
        }
        // This runs even when tryShowDialog returned true. logEventOnce fires for any type other
        // than the first value. The inner logEvent fires only when isFlagSetCompat is false and
        // type equals the second value.
        if (!TextUtils.equals(activity.type, StringDecoder.decode("", ""))) {
            if (!SupportHelper.isFlagSetCompat(activity)) {
                if (TextUtils.equals(activity.type, StringDecoder.decode("", ""))) {
                    ViewBindings.logEvent(activity, StringDecoder.decode("", ""),
                        activity.account);
                }
            }
            ViewBindings.logEventOnce(activity, StringDecoder.decode("", ""),
                activity.account);
        }
    }
}
