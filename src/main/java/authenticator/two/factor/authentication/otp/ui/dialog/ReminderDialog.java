package authenticator.two.factor.authentication.otp.ui.dialog;

import android.app.Activity;

import authenticator.two.factor.authentication.otp.R;

/** Reminds the user to back up the codes and passwords; the confirm button leads to the backup. */
public final class ReminderDialog extends PromptDialog {
    public ReminderDialog(Activity activity, Runnable onConfirm) {
        super(activity, R.string.backup_reminder_title, R.string.backup_reminder_message, R.string.backup_reminder_confirm, onConfirm);
    }
}
