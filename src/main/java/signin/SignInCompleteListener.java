/*
 * Once the sign-in task completes, onComplete reports it through the static
 * FirebaseSignInService.sendResult: true with no message when the task succeeded, otherwise false
 * with the failure's message.
 */
package signin;

import android.os.ResultReceiver;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import authenticator.two.factor.authentication.otp.ui.service.FirebaseSignInService;

/** Sends the outcome of the service's Firebase sign-in back to the caller's receiver. */
public final class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    public final FirebaseSignInService service;
    public final ResultReceiver receiver;

    public SignInCompleteListener(FirebaseSignInService service, ResultReceiver receiver) {
        this.service = service;
        this.receiver = receiver;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseSignInService.sendResult(receiver, true, null);
        } else {
            Exception e = task.getException();
            // A failed task may carry no exception; the message is then null, so the receiver gets
            // false with no text.
            FirebaseSignInService.sendResult(receiver, false, e != null ? e.getMessage() : null);
        }
    }
}
