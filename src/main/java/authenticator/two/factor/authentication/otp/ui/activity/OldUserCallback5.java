/*
 * Handles the subscribe-retain dialog's buttons on the old-user screen. onSubscribe only logs an
 * event. onLater logs an action and then takes the first matching branch: a Play services toast
 * when auth failed, a sign-in toast when unverified, or a single purchase launch. It reads flags
 * set by OldUserAuthCallback and writes purchaseStarted itself.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.R;
import app.dialog.SubscribeRetainDialog;
import strings.StringDecoder;
import tracking.ViewBindings;
import app.util.BillingHelper;
import app.util.ToastHelper;

public final class OldUserCallback5 implements SubscribeRetainDialog.SubscribeListener {
    public final OldUserActivity activity;

    public OldUserCallback5(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe() {
        OldUserActivity ctx = activity;
        ViewBindings.logEvent(ctx, StringDecoder.decode("", ""), null);
    }

    @Override
    public final void onLater() {
        String event = StringDecoder.decode("", "");
        OldUserActivity ctx = activity;
        ViewBindings.logAction(ctx, event);
        // Order matters: an auth failure is reported even when verified is also false.
        if (ctx.authFailed) {
            ToastHelper.showToast(ctx, ctx.getResources().getString(R.string.google_play_services_are_updating), StringDecoder.decode("", ""), true);
            ViewBindings.logEvent(ctx, StringDecoder.decode("", ""), null);
        } else if (!ctx.verified) {
            ToastHelper.showToast(ctx, ctx.getResources().getString(R.string.not_login_toast), StringDecoder.decode("", ""), true);
        } else if (!ctx.purchaseStarted) {
            // Start the purchase only once
            ctx.purchaseStarted = true;
            // A productId equal to a fixed id selects an alternate item id, and any other
            // productId uses the default.
            String defaultItemId = StringDecoder.decode("", "");
            String itemId = StringDecoder.decode("", "").equals(ctx.productId)
                    ? StringDecoder.decode("", "")
                    : defaultItemId;
            // purchaseStarted is set before the launch and is not reset here, so later taps do
            // nothing while it stays true.
            BillingHelper.launchPurchase(ctx, new OldUserLoginAction(ctx), itemId, ctx.productId);
        }
    }
}
