/*
 * Error callback for a BackupManager operation started from OldUserActivity. onDone forwards the
 * two flags to finishSetup. onError ignores one specific message and shows the account-abnormal
 * dialog for an invalid Firebase user. Otherwise it shows a backup-failed toast, retries through
 * writeBackup, or sets status 2, and then logs and finishes the sign-in.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.text.TextUtils;

import app.dialog.AccountAbnormalDialog;
import app.ui.dialog.DismissListener;
import strings.StringDecoder;
import app.util.AppLogger;
import app.util.BackupManager;
import app.util.ToastHelper;

import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import authenticator.two.factor.authentication.otp.R;

public final class OldUserLoginCallback2 implements BackupManager.ErrorCallback {
    public final OldUserActivity activity;
    public final boolean showError;
    public final boolean signIn;

    /**
     * The first boolean becomes signIn and the second becomes showError, and they reach
     * finishSetup in that order.
     */
    public OldUserLoginCallback2(OldUserActivity oldUserActivity, boolean z, boolean z2) {
        this.activity = oldUserActivity;
        this.signIn = z;
        this.showError = z2;
    }

    @Override
    public final void onDone() {
        boolean booleanValue = this.signIn;
        boolean booleanValue2 = this.showError;
        OldUserActivity.finishSetup(this.activity, booleanValue, booleanValue2);
    }

    @Override
    public final void onError(Exception exc) {
        // An exception with exactly this message is dropped, and no dialog, toast, status change
        // or finishSignIn follows.
        if (exc != null && TextUtils.equals(exc.getMessage(), StringDecoder.decode("", ""))) {
            return;
        }
        OldUserActivity oldUserActivity = this.activity;
        // The account was disabled or removed on the server
        if (exc != null && exc instanceof FirebaseAuthInvalidUserException) {
            String prefKey = OldUserActivity.PREF_KEY;
            oldUserActivity.errorAnimator.start();
            DismissListener dismissListener = new DismissListener() {
                @Override
                public final void onDismiss() {
                    BackupManager backupManager = BackupManager.getInstance();
                    OldUserActivity activity = OldUserLoginCallback2.this.activity;
                    backupManager.getClass();
                    BackupManager.restoreSession(activity);
                }
            };
            StringDecoder.decode("", "");
            // The dialog is skipped while the activity is finishing or destroyed, but
            // abnormalShown is still set to true.
            if (!oldUserActivity.isDestroyed() && !oldUserActivity.isFinishing()) {
                // The DismissListener above, which restores the BackupManager session, is handed
                // to the dialog wrapped in a SwitchableCallbackHandler.
                new AccountAbnormalDialog(oldUserActivity, new SwitchableCallbackHandler(dismissListener, 5)).show();
            }
            oldUserActivity.abnormalShown = true;
            // Returning here skips the toast, the retry and finishSignIn below.
            return;
        }
        if (this.showError) {
            ToastHelper.showToast(oldUserActivity, oldUserActivity.getString(R.string.backup_failed), StringDecoder.decode("", ""), true);
        } else if (OldUserActivity.isRetryable(oldUserActivity, exc)) {
            BackupManager.getInstance().writeBackup(oldUserActivity, "", new OldUserReloadCallback(oldUserActivity, false));
        } else {
            OldUserActivity.setBackupStatus(oldUserActivity, 2);
        }
        AppLogger.logInfo(StringDecoder.decode("", ""));
        // finishSignIn runs after every branch of this chain, including when exc is null.
        OldUserActivity.finishSignIn(oldUserActivity);
    }
}
