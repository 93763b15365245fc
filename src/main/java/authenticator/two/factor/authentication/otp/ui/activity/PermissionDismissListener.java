/*
 * Logs one analytics event when a PermissionRequireDialog is dismissed. The event depends on two
 * tests: whether the permission type is CAMERA, and whether the owner is a
 * BlueWhiteAddActivityNewUser, which gives four possible logging calls. Each event carries a
 * source string chosen by the owner's pendingPermission flag. The flag is then reset to false.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.DialogInterface;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import strings.StringDecoder;
import tracking.ViewBindings;

/**
 * Dismiss listener for PermissionRequireDialog.
 */
public final class PermissionDismissListener implements DialogInterface.OnDismissListener {

	public final AddAccountActivity owner;
	public final PermissionRequireDialog.PermissionType permissionType;

	public PermissionDismissListener(AddAccountActivity owner, PermissionRequireDialog.PermissionType permissionType) {
		this.owner = owner;
		this.permissionType = permissionType;
	}

	@Override
	public void onDismiss(DialogInterface di) {
		String encoded;
		String key;
		// The source is read from pendingPermission before the flag is cleared at the end, so it
		// reflects the flag's value at the moment of dismissal.
		if (owner.pendingPermission) {
			encoded = "";
			key = "";
		} else {
			encoded = "";
			key = "";
		}
		String source = StringDecoder.decode(encoded, key);
		// Any permission type other than CAMERA falls into the general permission branch below.
		if (permissionType.equals(PermissionRequireDialog.PermissionType.CAMERA)) {
			if (owner instanceof BlueWhiteAddActivityNewUser) {
				owner.getClass();
				ViewBindings.logNewUserCamera(owner, StringDecoder.decode("", ""), source);
			} else {
				owner.getClass();
				ViewBindings.logCamera(owner, StringDecoder.decode("", ""), source);
			}
		} else if (owner instanceof BlueWhiteAddActivityNewUser) {
			owner.getClass();
			ViewBindings.logNewUserPermission(owner, StringDecoder.decode("", ""), source);
		} else {
			owner.getClass();
			ViewBindings.logPermission(owner, StringDecoder.decode("", ""), source);
		}
		owner.pendingPermission = false;
	}

}
