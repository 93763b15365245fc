/*
 * Logs the result of a permission dialog shown by ColorfulAddActivity when it is dismissed, then
 * clears the activity's setupDone flag. ColorfulAddPermissionListener.onGrant sets that flag, so
 * the status label tells whether a grant happened before this dismissal. Camera requests go to a
 * separate tracking call from every other permission type.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.DialogInterface;

import analytics.ViewBindings;
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import strings.StringDecoder;

public final class ColorfulAddPermissionDismissListener implements DialogInterface.OnDismissListener {
    public final ColorfulAddActivity activity;
    public final PermissionRequireDialog.PermissionType type;

    public ColorfulAddPermissionDismissListener(ColorfulAddActivity colorfulAddActivity, PermissionRequireDialog.PermissionType permissionType) {
        this.activity = colorfulAddActivity;
        this.type = permissionType;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ColorfulAddActivity colorfulAddActivity = this.activity;
        // setupDone is read before it is reset below, so the label reflects this dialog's outcome.
        String status = colorfulAddActivity.setupDone ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        // Any type other than CAMERA takes trackResult.
        if (!this.type.equals(PermissionRequireDialog.PermissionType.CAMERA)) {
            ViewBindings.trackResult(colorfulAddActivity, StringDecoder.decode("", ""), status);
        } else {
            ViewBindings.trackCamera(colorfulAddActivity, StringDecoder.decode("", ""), status);
        }
        // Cleared after logging so the next dialog starts from the not-granted state.
        colorfulAddActivity.setupDone = false;
    }
}
