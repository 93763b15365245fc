/*
 * Opens SortActivity from the old-user screen on a debounced click, using an explicit intent with
 * no extras.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;
import android.view.View;

import app.util.DebouncedClickListener;

public final class OldUserSortClickListener extends DebouncedClickListener {
    public final OldUserActivity activity;

    public OldUserSortClickListener(OldUserActivity oldUserActivity) {
        this.activity = oldUserActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        int i = SortActivity.INITIAL_STATE;
        Intent intent = new Intent();
        OldUserActivity oldUserActivity = this.activity;
        // setClass makes the intent explicit, so it is sent only to SortActivity.
        intent.setClass(oldUserActivity, SortActivity.class);
        oldUserActivity.startActivity(intent);
    }
}
