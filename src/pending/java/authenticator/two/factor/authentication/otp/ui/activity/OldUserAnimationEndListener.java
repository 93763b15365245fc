/*
 * When its animation ends, refreshes the accounts of OldUserActivity with both flags false.
 * OldUserAnimatorListener attaches it to the fade-in animator, so the refresh runs after that
 * fade.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class OldUserAnimationEndListener extends AnimatorListenerAdapter {
    public final OldUserActivity activity;

    public OldUserAnimationEndListener(OldUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        OldUserActivity.refreshAccounts(activity, false, false);
    }
}
