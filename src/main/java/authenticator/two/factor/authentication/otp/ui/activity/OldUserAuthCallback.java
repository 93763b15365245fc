/*
 * Copies sign-in state into the old-user activity. Verification results are stored in verified and
 * logged. An auth error resets the billing client and sets authFailed.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.billing.BillingClientManager;
import listener.AuthStateListener;
import strings.StringDecoder;
import app.util.AppLogger;

public final class OldUserAuthCallback implements AuthStateListener {
    public final OldUserActivity activity;

    public OldUserAuthCallback(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerifiedChanged(boolean verified) {
        OldUserActivity ctx = activity;
        ctx.verified = verified;
        AppLogger.logInfo(StringDecoder.decode("", "") + verified);
    }

    @Override
    public final void onAuthError(String error) {
        // Nothing in this class clears authFailed, and OldUserCallback5 checks it before verified.
        BillingClientManager.getInstance().reset();
        activity.authFailed = true;
    }
}
