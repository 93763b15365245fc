/*
 * Handles a dialog's dismissal for one of two activity types, chosen by the kind given to the
 * constructor. Kind 0 casts the target to NewUserActivity and any other kind casts it to
 * OldUserActivity. When the activity's isPermissionRequested flag is false at dismissal, a camera
 * event is logged. The flag is then cleared in both branches, so the next dismissal starts from
 * false.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.DialogInterface;

import app.base.BaseViewBindingActivity;
import strings.StringDecoder;
import tracking.ViewBindings;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

	public final int kind;
	public final BaseViewBindingActivity target;

	public ActivityDismissListener(BaseViewBindingActivity baseViewBindingActivity, int kind) {
		this.kind = kind;
		this.target = baseViewBindingActivity;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// The target must be of the type that matches kind, or the cast throws ClassCastException;
		// for example, kind 1 with a NewUserActivity fails.
		switch (this.kind) {
			case 0:
				NewUserActivity newUserActivity = (NewUserActivity) this.target;
				if (!newUserActivity.isPermissionRequested) {
					ViewBindings.logNewUserCamera(newUserActivity,
							StringDecoder.decode("", ""),
							StringDecoder.decode("", ""));
				}
				newUserActivity.isPermissionRequested = false;
				return;
			default:
				OldUserActivity oldUserActivity = (OldUserActivity) this.target;
				if (!oldUserActivity.isPermissionRequested) {
					ViewBindings.logCamera(oldUserActivity,
							StringDecoder.decode("", ""),
							StringDecoder.decode("", ""));
				}
				oldUserActivity.isPermissionRequested = false;
				return;
		}
	}

}
