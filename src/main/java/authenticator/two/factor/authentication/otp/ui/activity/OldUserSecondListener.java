/*
 * Holds the OldUserActivity for the account adapter's item listener interface and declares no
 * methods of its own.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.list.AccountAdapter;

public final class OldUserSecondListener implements AccountAdapter.ItemListener {
    public final OldUserActivity activity;

    public OldUserSecondListener(OldUserActivity oldUserActivity) {
        this.activity = oldUserActivity;
    }
}
