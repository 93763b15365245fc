/*
 * Debounced click handler on NewUserActivity. It logs a view event, hides the ad container,
 * records the given SubscriptionData through SupportHelper, and then starts UpgradeManager's
 * update flow, in that order.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import app.binding.NewUserBinding;
import app.state.UpgradeManager;
import app.support.SupportHelper;
import app.util.DebouncedClickListener;
import analytics.ViewBindings;
import common.SubscriptionData;
import strings.StringDecoder;

public final class NewUserClickListener2 extends DebouncedClickListener {
    public final NewUserActivity activity;
    public final SubscriptionData item;

    public NewUserClickListener2(NewUserActivity activity, SubscriptionData item) {
        this.activity = activity;
        // The item is fixed when the listener is built, so every click records that same
        // SubscriptionData.
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.getClass();
        ViewBindings.logView(activity, StringDecoder.decode("", ""), null);
        ((NewUserBinding) activity.binding).adContainer.root.setVisibility(View.GONE);
        SupportHelper.addId(activity, item);
        UpgradeManager.INSTANCE.getClass();
        UpgradeManager.startUpdateFlow(activity);
    }
}
