/*
 * Handles the confirm button: it reads the edit text's current contents as a string, passes them
 * to the optional callback, then dismisses the dialog.
 */
package app.debug.settings

import android.content.DialogInterface
import android.widget.EditText

/**
 * Listener for confirming the input dialog.
 */
class InputDialogConfirmListener(
    @JvmField val callback: InputDialogs.InputDialogCallback?,
    @JvmField val editText: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback?.onConfirmed(editText.text.toString())
        dialog.dismiss()
    }
}
