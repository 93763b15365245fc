/*
 * Completion handler for a Firebase sign-in task on the new user screen. On success it logs,
 * starts BackupManager.reauthenticate with a NewUserLoginCallback, passes the current Firebase
 * user to updateUser and records a login event. On failure it logs the exception, turns loading
 * off and calls updateUser with null.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import strings.StringDecoder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.util.AppLogger;
import app.util.BackupManager;

/** Auth complete listener. */
public final class NewUserCompleteListener implements OnCompleteListener<AuthResult> {
  public final NewUserActivity activity;

  public NewUserCompleteListener(NewUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete(Task<AuthResult> task) {
    if (task.isSuccessful()) {
      AppLogger.logInfo(StringDecoder.decode("", ""));
      // The user is read from firebaseAuth once the task has succeeded, not from the task's
      // AuthResult.
      FirebaseUser user = activity.firebaseAuth.getCurrentUser();
      BackupManager bm = BackupManager.getInstance();
      bm.reauthenticate(activity, new NewUserLoginCallback(activity));
      activity.updateUser(user);
      activity.trackLogin(StringDecoder.decode("", ""));
    } else {
      AppLogger.logInfo(StringDecoder.decode("", "") + task.getException());
      String s = NewUserActivity.decryptKey;
      activity.setLoading(false);
      activity.updateUser(null);
    }
  }
}
