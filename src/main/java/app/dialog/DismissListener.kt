/*
 * On dismissal of a ConfirmDiscardDialog, leaves immersive mode and calls the host's listener only
 * when the dialog closed without being confirmed or saving.
 */
package app.dialog

import android.content.DialogInterface
import app.util.AndroidUtils

class DismissListener(val host: ConfirmDiscardDialog) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        AndroidUtils.setImmersiveMode(host.activity, false)
        if (!host.confirmed && !host.saving) {
            val dismissListener = host.listener
            if (dismissListener != null) {
                dismissListener.onDismiss()
            }
        }
        // Both flags are cleared after the check, so a later showing of the same host starts with
        // neither set.
        host.saving = false
        host.confirmed = false
    }
}
