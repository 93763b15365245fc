package app.debug.settings

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.util.AppLogger
import strings.StringDecoder

/**
 * Utility functions for displaying an input dialog.
 */
object InputDialogs {

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Callback interface for input dialog results.
     */
    interface InputDialogCallback {
        /**
         * Called when the user confirms the input.
         * @param value The entered text value.
         */
        fun onConfirmed(value: String)

        /**
         * Called when the user cancels the dialog.
         */
        fun onCancelled()
    }

    /**
     * Shows an input dialog with a text field.
     * @param activity The activity to show the dialog in.
     * @param title The dialog title.
     * @param initialValue The initial text value to display.
     * @param inputType The input type for the EditText.
     * @param callback The callback to notify on confirmation or cancellation.
     */
    @JvmStatic
    fun showInputDialog(
        activity: FragmentActivity?,
        title: String?,
        initialValue: String?,
        inputType: Int?,
        callback: InputDialogCallback?
    ) {
        if (activity == null) return

        try {
            val editText = EditText(activity)
            editText.inputType = inputType ?: android.text.InputType.TYPE_CLASS_TEXT
            editText.setText(initialValue ?: "")

            AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(
                    StringDecoder.decode("", ""),
                    InputDialogConfirmListener(callback, editText)
                )
                .setNegativeButton(
                    StringDecoder.decode("", ""),
                    InputDialogCancelListener(callback)
                )
                .create().show()
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logError(StringDecoder.decode("", "") + e.message)
        }
    }
}
