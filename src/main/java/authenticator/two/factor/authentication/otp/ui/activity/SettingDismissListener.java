/*
 * Passes SettingActivity to BackupManager.redirectAfterLogin each time the dialog is dismissed,
 * whatever caused the dismissal.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import app.ui.dialog.DismissListener;
import app.util.BackupManager;

/**
 * Dismiss listener used by SettingActivity.
 */
public final class SettingDismissListener implements DismissListener {

	public final SettingActivity activity;

	public SettingDismissListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		BackupManager.getInstance().getClass();
		BackupManager.redirectAfterLogin(this.activity);
	}

}
