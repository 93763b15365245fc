/*
 * Handles completion of a Firebase task in ManageAccountActivity. Success moves on to
 * deleteFirebaseAccount. Failure dismisses the progress dialog and logs the exception. Invalid
 * credentials also start the Google sign-in intent with request code 28673, so the sign-in result
 * comes back to the activity under that code.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

import strings.StringDecoder;
import app.util.AppLogger;

public final class ManageAccountCompleteListener implements OnCompleteListener<Void> {
    public final ManageAccountActivity activity;

    public ManageAccountCompleteListener(ManageAccountActivity manageAccountActivity) {
        this.activity = manageAccountActivity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            ManageAccountActivity.deleteFirebaseAccount(this.activity);
            // The progress dialog is not dismissed on this path; only the failure branch below
            // dismisses it.
            return;
        }
        int index = ManageAccountActivity.DEFAULT_INDEX;
        ManageAccountActivity abandonFragment = this.activity;
        abandonFragment.dismissProgressDialog();
        Exception exception = task.getException();
        // A failed task with no exception only dismisses the dialog, and nothing is logged.
        if (exception != null) {
            AppLogger.logInfo("ManageAccountActivity" + StringDecoder.decode("", "") + exception.getMessage());
            abandonFragment.getClass();
            if (exception instanceof FirebaseAuthInvalidCredentialsException) {
                // Stale credentials: ask the user to sign in again
                abandonFragment.startActivityForResult(abandonFragment.googleSignInHelper.getSignInIntent(), 28673);
                return;
            }
            // Any other exception type ends here after logging, and no sign-in prompt is shown.
            AppLogger.logInfo("ManageAccountActivity" + StringDecoder.decode("", "") + exception.getMessage());
        }
    }
}
