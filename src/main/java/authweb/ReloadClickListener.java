/*
 * On a tap, restarts the page load when AndroidUtils.hasInternet reports a connection. Otherwise
 * it shows the network_unavailable toast and leaves the page as it is.
 */
package authweb;

import android.view.View;

import authenticator.two.factor.authentication.otp.ui.activity.web.AuthWebActivity;
import strings.StringDecoder;
import app.util.AndroidUtils;
import app.util.DebouncedClickListener;
import app.util.ToastHelper;
import authenticator.two.factor.authentication.otp.R;

public final class ReloadClickListener extends DebouncedClickListener {
    public final AuthWebActivity activity;

    public ReloadClickListener(AuthWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AuthWebActivity activity = this.activity;
        // Connectivity is checked at each tap, so a reload works as soon as the connection is
        // back.
        if (AndroidUtils.hasInternet(activity)) {
            activity.startLoading();
        } else {
            ToastHelper.showToast(activity, activity.getString(R.string.network_unavailable),
                StringDecoder.decode("", ""), true);
        }
    }
}
