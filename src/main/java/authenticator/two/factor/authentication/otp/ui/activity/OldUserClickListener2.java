/*
 * Debounced click that logs a subscription-entry event and then opens the subscription screen from
 * OldUserActivity. The static ViewBindings.entrySource and entryPosition are set before
 * openSubscription, so anything that reads them during that call sees this entry point.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import strings.StringDecoder;
import tracking.ViewBindings;
import app.util.DebouncedClickListener;
import app.util.SubscriptionRouter;

public final class OldUserClickListener2 extends DebouncedClickListener {

	public final OldUserActivity activity;

	public OldUserClickListener2(OldUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		OldUserActivity activity = this.activity;
		activity.getClass();
		ViewBindings.logSubscriptionEntry(activity, StringDecoder.decode("", ""), null);
		ViewBindings.entrySource = StringDecoder.decode("", "");
		ViewBindings.entryPosition = StringDecoder.decode("", "");
		SubscriptionRouter.openSubscription(activity);
	}

}
