/*
 * Debounced click handler on the new-user screen. It logs the click and, when
 * WebViewChecker.checkWebView returns false for the activity, sets the ad placement and has
 * AdHelper show an ad. That ad reports to a TaskDispatcher built from this listener with code 2.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import authenticator.two.factor.authentication.otp.ads.AdHelper;
import strings.StringDecoder;
import tracking.ViewBindings;
import app.util.DebouncedClickListener;
import app.util.WebViewChecker;

public final class NewUserClickListener extends DebouncedClickListener {
    public final NewUserActivity activity;

    public NewUserClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        NewUserActivity newUserActivity = this.activity;
        ViewBindings.logClick(newUserActivity, StringDecoder.decode("", ""),
                null);
        if (!WebViewChecker.checkWebView(newUserActivity)) {
            // adPlacement is a static field, so the value holds until any screen writes another.
            ViewBindings.adPlacement = StringDecoder.decode("", "");
            NewUserActivity newUserActivity2 = this.activity;
            AdHelper adHelper = AdHelper.INSTANCE;
            TaskDispatcher callback = new TaskDispatcher(this, 2);
            // getClass() on the instance has no effect here, because showAd is static.
            adHelper.getClass();
            AdHelper.showAd(newUserActivity2, callback);
        }
    }
}
