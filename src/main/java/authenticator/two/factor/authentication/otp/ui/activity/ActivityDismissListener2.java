/*
 * Records the outcome when a dialog shown over a BaseScanActivity is dismissed, then resets the
 * activity's isActive flag. The status label passed to analytics depends on isActive at dismissal
 * time. The tracking call used depends on SupportHelper.isFlagSetCompat for that activity.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.DialogInterface;

import analytics.ViewBindings;
import strings.StringDecoder;
import app.support.SupportHelper;

public final class ActivityDismissListener2 implements DialogInterface.OnDismissListener {
    public final BaseScanActivity activity;

    public ActivityDismissListener2(BaseScanActivity baseScanActivity) {
        this.activity = baseScanActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseScanActivity baseScanActivity = this.activity;
        // isActive must be read here, before it is cleared below, or every dismissal would report
        // the inactive label.
        String status = baseScanActivity.isActive ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        if (SupportHelper.isFlagSetCompat(baseScanActivity)) {
            ViewBindings.trackResult(baseScanActivity, StringDecoder.decode("", ""), status);
        } else {
            ViewBindings.trackDenied(baseScanActivity, StringDecoder.decode("", ""), status);
        }
        // Reset so a later dismissal without a new activation reports the false-branch label.
        baseScanActivity.isActive = false;
    }
}
