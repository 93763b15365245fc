/*
 * Wraps an OldUserActivity.RateDialogListener as a RateInvitingCallback: each of the three dialog
 * outcomes is passed on to the delegate when one is present, and afterwards
 * PromptHelper.promptShown is reset to false. The reset runs even with a null delegate, and it
 * always comes after the delegate call, so a delegate that throws leaves the flag set.
 */
package app.util;

import app.dialog.RateInvitingDialog;

import authenticator.two.factor.authentication.otp.ui.activity.OldUserActivity;

public final class ForwardingCallback implements RateInvitingDialog.RateInvitingCallback {
    public final RateInvitingDialog.RateInvitingCallback delegate;

    /**
     * The listener is stored as a RateInvitingCallback, so RateDialogListener has to be one.
     */
    public ForwardingCallback(OldUserActivity.RateDialogListener callback) {
        this.delegate = callback;
    }

    @Override
    public final void onDismissed() {
        RateInvitingDialog.RateInvitingCallback current = this.delegate;
        if (current != null) {
            current.onDismissed();
        }
        PromptHelper.promptShown = false;
    }

    @Override
    public final void onNotReally() {
        RateInvitingDialog.RateInvitingCallback current = this.delegate;
        if (current != null) {
            current.onNotReally();
        }
        PromptHelper.promptShown = false;
    }

    @Override
    public final void onRateNow() {
        RateInvitingDialog.RateInvitingCallback current = this.delegate;
        if (current != null) {
            current.onRateNow();
        }
        PromptHelper.promptShown = false;
    }
}
