/*
 * Cancel listener for the rating dialog that closes the dialog when it is cancelled.
 */
package rating.ui;

import android.content.DialogInterface;

import app.util.PermissionResultCallback;
import rating.RateCallback;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final RateCallback callback;

    public DialogCancelListener(PermissionResultCallback permissionResultCallback) {
        this.callback = permissionResultCallback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        RateCallback rateCallback = this.callback;
        // The callback is only checked against null here. None of its methods are called, so
        // cancelling reports no rating.
        if (rateCallback != null) {
            rateCallback.getClass();
            rateCallback.getClass();
        }
        dialogInterface.dismiss();
    }
}
