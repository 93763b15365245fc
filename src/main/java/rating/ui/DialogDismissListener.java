/*
 * On dismissal of the rating dialog, clears the static PromptHelper.promptPending flag, but only
 * when a callback was supplied.
 */
package rating.ui;

import android.content.DialogInterface;

import app.util.PermissionResultCallback;
import app.util.PromptHelper;
import rating.RateCallback;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final RateCallback callback;

    public DialogDismissListener(PermissionResultCallback permissionResultCallback) {
        this.callback = permissionResultCallback;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        RateCallback rateCallback = this.callback;
        if (rateCallback != null) {
            ((PermissionResultCallback) rateCallback).getClass();
            // This flag is static, so resetting it affects every reader in the process, not just
            // this dialog.
            PromptHelper.promptPending = false;
        }
    }
}
