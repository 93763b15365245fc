package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.PayRetainDialog;

/** Hands the pay-retain dialog the paywall it acts on (buy the offer, or close the paywall). */
public final class ActivityCallbackHolder implements PayRetainDialog.PayRetainListener {
    public final BaseSubscriptionActivity activity;

    public ActivityCallbackHolder(BaseSubscriptionActivity activity) {
        this.activity = activity;
    }
}
