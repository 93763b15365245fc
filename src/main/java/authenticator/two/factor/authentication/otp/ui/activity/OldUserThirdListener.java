package authenticator.two.factor.authentication.otp.ui.activity;

import app.list.AccountAdapter;

public final class OldUserThirdListener implements AccountAdapter.OnboardingListener {
    public final OldUserActivity activity;

    public OldUserThirdListener(OldUserActivity oldUserActivity) {
        this.activity = oldUserActivity;
    }
}
