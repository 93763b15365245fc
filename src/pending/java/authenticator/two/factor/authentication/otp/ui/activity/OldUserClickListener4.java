/*
 * Debounced click handler on OldUserActivity that sets the shared last-event and last-source
 * markers. If DialogManager reports automatic time as off, it shows the auto-time dialog and stops
 * there. Otherwise it logs an analytics event, then either sets the pending source and starts the
 * pending flow when FeatureChecker allows it, or opens the subscription screen.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import feature.FeatureChecker;
import app.dialog.DialogManager;
import app.util.AnalyticsLogger;
import app.util.DebouncedClickListener;
import app.util.SubscriptionRouter;
import analytics.ViewBindings;
import strings.StringDecoder;

public final class OldUserClickListener4 extends DebouncedClickListener {
    public final OldUserActivity activity;

    public OldUserClickListener4(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ViewBindings.lastEvent = StringDecoder.decode("", "");
        ViewBindings.lastSource = StringDecoder.decode("", "");
        // The markers are set before this check, so they change even when the click ends at the
        // auto-time dialog.
        if (DialogManager.isAutoTimeDisabled(activity)) {
            DialogManager.showAutoTimeDialog(activity, StringDecoder.decode("", ""), null);
            return;
        }
        AnalyticsLogger.logEvent(activity, StringDecoder.decode("", ""), null, StringDecoder.decode("", ""));
        if (FeatureChecker.isEnabled(activity)) {
            // The pending source is set before startPendingFlow, so the flow can read it when it
            // starts.
            activity.pendingSource = StringDecoder.decode("", "");
            activity.startPendingFlow();
        } else {
            SubscriptionRouter.openSubscription(activity);
        }
    }
}
