package authenticator.two.factor.authentication.otp.ui.activity;

import app.list.AccountAdapter;

/** Hands the account list's adapter the account-list screen it reports to (tip step). */
public final class OldUserTipListener implements AccountAdapter.TipListener {
    public final OldUserActivity activity;

    public OldUserTipListener(OldUserActivity activity) {
        this.activity = activity;
    }
}
