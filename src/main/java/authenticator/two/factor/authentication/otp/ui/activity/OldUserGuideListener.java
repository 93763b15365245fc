package authenticator.two.factor.authentication.otp.ui.activity;

import app.list.AccountAdapter;

/** Hands the account list's adapter the account-list screen it reports to (guide step). */
public final class OldUserGuideListener implements AccountAdapter.GuideListener {
    public final OldUserActivity activity;

    public OldUserGuideListener(OldUserActivity activity) {
        this.activity = activity;
    }
}
