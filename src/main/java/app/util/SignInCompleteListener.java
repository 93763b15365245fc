/*
 * Reacts to the end of a sign-in task that comes before a backup. On success it logs and starts
 * BackupManager.backupFile with the stored context, callback and user. On failure it logs the
 * error and still goes on to backupFile, unless the error is a FirebaseAuthInvalidUserException.
 * For that error it reports the exception to the callback and clears BackupManager.pending
 * instead.
 */
package app.util;

import android.content.Context;

import com.google.firebase.auth.FirebaseUser;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import strings.StringDecoder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SignInCompleteListener implements OnCompleteListener {
    public final BackupManager manager;
    public final Context context;
    public final BackupManager.ErrorCallback callback;
    public final FirebaseUser completion;

    public SignInCompleteListener(BackupManager manager, Context context, BackupManager.ErrorCallback callback, FirebaseUser completion) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.completion = completion;
    }

    @Override
    public final void onComplete(Task task) {
        // Throws a NullPointerException here, before any other work, if no manager was given.
        this.manager.getClass();

        boolean isSuccessful = task.isSuccessful();
        Context context = this.context;
        BackupManager.ErrorCallback callback = this.callback;
        FirebaseUser completion = this.completion;

        if (isSuccessful) {
            AppLogger.logInfo(StringDecoder.decode("", ""));
            this.manager.backupFile(context, callback, completion);
            return;
        }

        String message = StringDecoder.decode("", "") + FirebaseAuth.getInstance().f;
        AppLogger.logInfo(message);

        Exception exception = task.getException();
        String errorPrefix = StringDecoder.decode("", "");
        String errorMessage = exception != null ? exception.getMessage() : "";
        AppLogger.logInfo(errorPrefix + errorMessage);

        // Only this failure type stops the backup. The callback is called here without a null
        // check, so it must not be null on this path.
        if (exception instanceof FirebaseAuthInvalidUserException) {
            String fallbackPrefix = StringDecoder.decode("", "");
            String fbErrorMessage = exception != null ? exception.getMessage() : "";
            AppLogger.logInfo(fallbackPrefix + fbErrorMessage);

            callback.onError(exception);
            BackupManager.pending = false;
        } else {
            // Any other failure still tries the backup with the same user.
            this.manager.backupFile(context, callback, completion);
        }
    }
}
