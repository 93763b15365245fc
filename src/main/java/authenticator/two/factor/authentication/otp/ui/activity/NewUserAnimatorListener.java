/*
 * When the new user screen's animation ends, hides the ad layout and restores its alpha. It then
 * sets the backup status from the backupInProgress flag.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.binding.NewUserBinding;
import android.view.View;

public final class NewUserAnimatorListener extends AnimatorListenerAdapter {
    public final NewUserActivity activity;

    public NewUserAnimatorListener(NewUserActivity newUserActivity) {
        this.activity = newUserActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        NewUserActivity decodeRecord = this.activity;
        ((NewUserBinding) decodeRecord.binding).adLayout.setVisibility(View.INVISIBLE);
        ((NewUserBinding) decodeRecord.binding).adLayout.setAlpha(1.0f);
        // The flag is consumed here: status 2 is set when it was on, and clearing it makes the
        // next animation end report 1.
        if (decodeRecord.backupInProgress) {
            decodeRecord.backupInProgress = false;
            NewUserActivity.setBackupStatus(decodeRecord, 2);
            return;
        }
        NewUserActivity.setBackupStatus(decodeRecord, 1);
    }
}
