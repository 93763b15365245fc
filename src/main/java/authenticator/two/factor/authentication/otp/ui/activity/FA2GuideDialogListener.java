/*
 * Answers the add-first-account dialog shown from FA2GuideActivity. A positive choice opens one of
 * two add screens and closes the guide, while negative and dismiss do nothing.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;

import app.dialog.AddFirstAccountDialog;
import app.support.SupportHelper;

public final class FA2GuideDialogListener implements AddFirstAccountDialog.AddFirstAccountCallback {
    public final FA2GuideActivity activity;

    public FA2GuideDialogListener(FA2GuideActivity fA2GuideActivity) {
        this.activity = fA2GuideActivity;
    }

    @Override
    public final void onPositive() {
        FA2GuideActivity context = this.activity;
        // A set SupportHelper flag opens the old-user add screen, and a clear flag opens the
        // new-user screen.
        if (SupportHelper.isFlagSetCompat(context)) {
            context.startActivity(new Intent(context, BlueWhiteAddActivityOldUser.class));
        } else {
            context.startActivity(new Intent(context, BlueWhiteAddActivityNewUser.class));
        }
        // Finishing after startActivity removes the guide from the back stack, so back does not
        // return to it.
        context.finish();
    }

    @Override
    public final void onNegative() {
    }

    @Override
    public final void onDismiss() {
    }
}
