/*
 * Callback pair for a dialog, reporting dismissal and cancellation separately.
 */
package app.ui.dialog

interface DialogListener {

    fun onDismiss()

    fun onCancel()
}
