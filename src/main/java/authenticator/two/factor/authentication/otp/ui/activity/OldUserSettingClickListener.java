/*
 * Opens SettingActivity from the old-user screen on a debounced click, then logs an open event
 * with a decoded label and no detail value.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;
import android.view.View;

import analytics.ViewBindings;
import strings.StringDecoder;
import app.util.DebouncedClickListener;

public final class OldUserSettingClickListener extends DebouncedClickListener {
    public final OldUserActivity activity;

    public OldUserSettingClickListener(OldUserActivity oldUserActivity) {
        this.activity = oldUserActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        String tag = SettingActivity.TAG;
        Intent intent = new Intent();
        OldUserActivity oldUserActivity = this.activity;
        // An explicit class target launches the settings screen directly, with no extras.
        intent.setClass(oldUserActivity, SettingActivity.class);
        oldUserActivity.startActivity(intent);
        // Logged after the launch call; the last argument is null, so no detail string is passed.
        ViewBindings.trackOpen(oldUserActivity, StringDecoder.decode("", ""), null);
    }
}
