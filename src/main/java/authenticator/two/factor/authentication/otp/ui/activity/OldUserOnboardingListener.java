package authenticator.two.factor.authentication.otp.ui.activity;

import app.list.AccountAdapter;

/** Hands the account list's adapter the account-list screen it reports to (onboarding step). */
public final class OldUserOnboardingListener implements AccountAdapter.OnboardingListener {
    public final OldUserActivity activity;

    public OldUserOnboardingListener(OldUserActivity activity) {
        this.activity = activity;
    }
}
