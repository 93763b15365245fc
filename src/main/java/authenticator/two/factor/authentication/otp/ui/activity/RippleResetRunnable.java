/*
 * Clears the state set of a RippleDrawable when run, so the drawable returns to its default look.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.graphics.drawable.RippleDrawable;

public final class RippleResetRunnable implements Runnable {
    public final RippleDrawable drawable;

    public RippleResetRunnable(RippleDrawable rippleDrawable) {
        this.drawable = rippleDrawable;
    }

    @Override
    public final void run() {
        // An empty state array removes any pressed or focused state, so the ripple no longer shows
        // as pressed.
        int[] iArr = new int[0];
        this.drawable.setState(iArr);
    }
}
