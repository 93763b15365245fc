package authenticator.two.factor.authentication.otp.ui.activity;

import app.util.BackupManager;

/** What the settings screen runs once its accounts' backup is done (a {@link BackupManager.DoneCallback}). */
public interface AccountDoneCallback extends BackupManager.DoneCallback {
}
