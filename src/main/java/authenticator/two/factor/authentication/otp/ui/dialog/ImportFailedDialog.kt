package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import authenticator.two.factor.authentication.otp.R

/**
 * Told once when a password export could not be read: the user may pick another file
 * ([Listener.onRetry]) or leave it ([Listener.onCancel]).
 */
class ImportFailedDialog(private val activity: Activity, private val listener: Listener?) {

    interface Listener {
        fun onRetry()

        fun onCancel()
    }

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.import_failed_title)
            .setMessage(R.string.import_failed_message)
            .setPositiveButton(R.string.import_failed_retry) { _, _ -> listener?.onRetry() }
            .setNegativeButton(R.string.import_cancel) { _, _ -> listener?.onCancel() }
            .setOnCancelListener { listener?.onCancel() }
            .show()
    }
}
