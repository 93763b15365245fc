/*
 * Continues a backup step in SettingActivity. When the step reports done, it runs
 * BackupManager.checkBackup. On success it dismisses the progress dialog and takes one of two
 * paths chosen by signOut. True signs out of the Google client and Firebase and starts a new
 * Google sign-in; false calls signOutGoogle and subscribeEvents. An error, or a failed check, goes
 * to SettingActivity.onAuthFailure with the exception or null.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.app.Dialog;

import com.google.firebase.auth.FirebaseAuth;

import strings.StringDecoder;
import app.util.BackupManager;

/**
 * Sign-out / backup callback.
 */
public final class SettingSignOutCallback implements BackupManager.ErrorCallback {

	public final SettingActivity activity;
	public final boolean signOut;

	public SettingSignOutCallback(SettingActivity activity, boolean z) {
		this.activity = activity;
		this.signOut = z;
	}

	@Override
	public void onDone() {
		BackupManager.getInstance().checkBackup(this.activity, this.activity, new BackupManager.StatusCallback() {

			@Override
			public void onSuccess() {
				SettingActivity settingActivity = SettingSignOutCallback.this.activity;
				// When binding is null, the whole success path is skipped, including dismissing
				// the progress dialog.
				if (settingActivity.binding != null) {
					String unused = SettingActivity.TAG;
					Dialog dialog = settingActivity.progressDialog;
					if (dialog != null) {
						dialog.dismiss();
					}
					if (SettingSignOutCallback.this.signOut) {
						SettingSignOutCallback.this.activity.googleSignInClient.signOut();
						FirebaseAuth.getInstance().signOut();
						SettingSignOutCallback.this.activity.startGoogleSignIn(StringDecoder.decode("", ""));
					} else {
						SettingSignOutCallback.this.activity.signOutGoogle();
						SettingSignOutCallback.this.activity.subscribeEvents();
					}
				}
			}

			@Override
			public void onFailure() {
				SettingActivity.onAuthFailure(SettingSignOutCallback.this.activity, null);
			}
		}, null);
	}

	@Override
	public void onError(Exception e) {
		SettingActivity.onAuthFailure(this.activity, e);
	}

}
