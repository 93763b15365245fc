/*
 * On a debounced click on the new-user screen, records a screen log, writes the shared
 * ViewBindings source and entrance values, then opens the subscription screen.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.view.View;

import strings.StringDecoder;
import tracking.ViewBindings;
import app.util.DebouncedClickListener;
import app.util.SubscriptionRouter;

public final class NewUserClickListener4 extends DebouncedClickListener {
    public final NewUserActivity activity;

    public NewUserClickListener4(NewUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        NewUserActivity ctx = activity;
        ViewBindings.logScreen(ctx, StringDecoder.decode("", ""), null);
        // Both static values are written before openSubscription is called, so they already hold
        // the new values during that call.
        ViewBindings.source = StringDecoder.decode("", "");
        ViewBindings.entrance = StringDecoder.decode("", "");
        SubscriptionRouter.openSubscription(ctx);
    }
}
