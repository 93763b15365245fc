/*
 * Handles the result of a Firebase sign-in for OldUserActivity. On success it sets a status text.
 * When a current user exists, it also sets backup status 1, starts a BackupManager
 * reauthentication and records the user. The reauthentication callback finishes setup when it is
 * done. On error it either rewrites the backup and then reloads, or flags an invalid user and sets
 * status 2. A failed sign-in turns loading off and clears the current user.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.google.firebase.auth.FirebaseUser;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.BackupManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

public final class OldUserSignInListener implements OnCompleteListener<AuthResult> {
    public final OldUserActivity activity;

    public OldUserSignInListener(OldUserActivity oldUserActivity) {
        this.activity = oldUserActivity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            AppLogger.logInfo(StringDecoder.decode("", ""));
            String statusText = StringDecoder.decode("", "");
            String startOldUser = OldUserActivity.PREF_KEY;
            OldUserActivity startSetupFlow = this.activity;
            startSetupFlow.setStatusText(statusText);
            FirebaseUser authenticate = startSetupFlow.firebaseAuth.getCurrentUser();
            // A successful task with no current user returns here, and neither loading nor the
            // current user changes.
            if (authenticate != null) {
                OldUserActivity.setBackupStatus(startSetupFlow, 1);
                BackupManager.getInstance().reauthenticate(startSetupFlow, new BackupManager.ErrorCallback() {
                    @Override
                    public final void onDone() {
                        // Unlike OldUserLoginCallback2, which passes its stored flags, this path
                        // always sends false and true to finishSetup.
                        OldUserActivity.finishSetup(OldUserSignInListener.this.activity, false, true);
                    }

                    @Override
                    public final void onError(Exception exc) {
                        OldUserSignInListener oldUserSignInListener = OldUserSignInListener.this;
                        boolean isRetryable = OldUserActivity.isRetryable(oldUserSignInListener.activity, exc);
                        OldUserActivity startSetupFlow = oldUserSignInListener.activity;
                        boolean z = true;
                        // A retryable error rewrites the backup, and OldUserReloadCallback with
                        // true then calls loadBackup with reload set.
                        if (isRetryable) {
                            startSetupFlow.getClass();
                            BackupManager.getInstance().writeBackup(startSetupFlow, "", new OldUserReloadCallback(startSetupFlow, true));
                            return;
                        }
                        startSetupFlow.getClass();
                        // z stays true only for a non-null FirebaseAuthInvalidUserException, so
                        // only that case runs handleInvalidUser.
                        if (exc == null || !(exc instanceof FirebaseAuthInvalidUserException)) {
                            z = false;
                        }
                        if (z) {
                            startSetupFlow.handleInvalidUser();
                        }
                        // Status 2 is set for every non-retryable error, whether or not the user
                        // was invalid.
                        OldUserActivity.setBackupStatus(startSetupFlow, 2);
                    }
                });
                // setCurrentUser runs right after reauthenticate is called and does not wait for
                // its callback.
                startSetupFlow.setCurrentUser(authenticate);
                return;
            }
            return;
        }
        AppLogger.logInfo(StringDecoder.decode("", "") + task.getException());
        String reloadCallback = OldUserActivity.PREF_KEY;
        OldUserActivity startSetupFlow2 = this.activity;
        // The failure path turns loading off and clears the user, so the screen is left with no
        // current user.
        startSetupFlow2.setLoading(false);
        startSetupFlow2.setCurrentUser(null);
    }
}
