/*
 * Debounced click handler that continues with one SubscriptionData item on the old-user screen. It
 * logs an event, hides the upgrade tip, passes the item to SupportHelper.addId and starts
 * UpgradeManager's update flow.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.OldUserBinding;
import common.SubscriptionData;
import strings.StringDecoder;
import app.support.SupportHelper;
import tracking.ViewBindings;
import app.util.DebouncedClickListener;

public final class OldUserContinueClickListener extends DebouncedClickListener {
    public final OldUserActivity activity;
    public final SubscriptionData item;

    public OldUserContinueClickListener(OldUserActivity activity, SubscriptionData item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onDebouncedClick(View view) {
        OldUserActivity oldUserActivity = this.activity;
        ViewBindings.logEvent(oldUserActivity, StringDecoder.decode("", ""),
                null);
        ((OldUserBinding) oldUserActivity.binding).upgradeTip.root.setVisibility(View.GONE);
        // item is fixed at construction, so each listener acts only on the item it was built with.
        SupportHelper.addId(activity, this.item);
        // The update flow starts only after the tip is hidden and the item is added.
        app.state.UpgradeManager.INSTANCE.startUpdateFlow(activity);
    }
}
