/*
 * Reports a button press as a cancellation: it notifies the optional callback first, then cancels
 * the dialog.
 */
package app.debug.settings

import android.content.DialogInterface

/**
 * Listener for canceling the input dialog.
 */
class InputDialogCancelListener(
    @JvmField val callback: InputDialogs.InputDialogCallback?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback?.onCancelled()
        dialog.cancel()
    }
}
