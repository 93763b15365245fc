/*
 * Holds the OldUserActivity for the account adapter's guide listener interface and declares no
 * methods of its own.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.list.AccountAdapter;

public final class OldUserFirstListener implements AccountAdapter.GuideListener {
    public final OldUserActivity activity;

    public OldUserFirstListener(OldUserActivity oldUserActivity) {
        this.activity = oldUserActivity;
    }
}
