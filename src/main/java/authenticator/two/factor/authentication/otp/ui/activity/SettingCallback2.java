/*
 * RetainHost implementation that only keeps a reference to SettingActivity and overrides nothing
 * in this class.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.dialog.BackupRetainDialog;

public final class SettingCallback2 implements BackupRetainDialog.RetainHost {
	public final SettingActivity activity;
	public SettingCallback2(SettingActivity activity) {
		this.activity = activity;
	}
}
