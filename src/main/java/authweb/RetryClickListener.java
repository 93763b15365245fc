/*
 * On a debounced tap, calls the activity's goBackOrFinish with code 1003; it never reloads the
 * page itself.
 */
package authweb;

import android.view.View;

import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;
import app.util.DebouncedClickListener;

public final class RetryClickListener extends DebouncedClickListener {
    public final AuthWebActivity activity;

    public RetryClickListener(AuthWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.goBackOrFinish(1003);
    }
}
