package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.DialogInterface;

import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog;
import text.StringTable;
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
		if (owner.pendingPermission) {
			encoded = "";
			key = "";
		} else {
			encoded = "";
			key = "";
		}
		String source = StringTable.getById(encoded, key);
		if (permissionType.equals(PermissionRequireDialog.PermissionType.CAMERA)) {
			if (owner instanceof BlueWhiteAddActivityNewUser) {
				owner.getClass();
				ViewBindings.logNewUserCamera(owner, StringTable.getById("", ""), source);
			} else {
				owner.getClass();
				ViewBindings.logCamera(owner, StringTable.getById("", ""), source);
			}
		} else if (owner instanceof BlueWhiteAddActivityNewUser) {
			owner.getClass();
			ViewBindings.logNewUserPermission(owner, StringTable.getById("", ""), source);
		} else {
			owner.getClass();
			ViewBindings.logPermission(owner, StringTable.getById("", ""), source);
		}
		owner.pendingPermission = false;
	}

}
