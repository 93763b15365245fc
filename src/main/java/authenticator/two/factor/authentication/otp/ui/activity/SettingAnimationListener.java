/*
 * Ends the settings screen's loading phase when its loading animation finishes. It hides the
 * loading view, shows the content and action button, and detaches the animation and its listeners.
 * If an error was flagged during loading, it logs one event and clears the flag. The cancel,
 * repeat and start callbacks do nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.animation.Animator;

import analytics.ViewBindings;
import app.binding.SettingBinding;
import strings.StringDecoder;
import android.view.View;

public final class SettingAnimationListener implements Animator.AnimatorListener {
    public final SettingActivity activity;

    public SettingAnimationListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // These view changes happen only in onAnimationEnd; onAnimationCancel does not change any
        // views.
        SettingActivity settingActivity = this.activity;
        ((SettingBinding) settingActivity.binding).loadingView.setVisibility(View.GONE);
        ((SettingBinding) settingActivity.binding).contentContainer.setVisibility(View.VISIBLE);
        ((SettingBinding) settingActivity.binding).actionButton.setVisibility(View.VISIBLE);
        ((SettingBinding) settingActivity.binding).loadingView.clearAnimation();
        ((SettingBinding) settingActivity.binding).loadingView.removeAllAnimatorListeners();
        // The flag is cleared before logging, so each time it is set, the error event is logged
        // once.
        if (settingActivity.errorPending) {
            settingActivity.errorPending = false;
            ViewBindings.logEvent(settingActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
