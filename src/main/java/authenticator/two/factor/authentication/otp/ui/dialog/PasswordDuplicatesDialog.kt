package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import authenticator.two.factor.authentication.otp.R
import model.PasswordEntry

/**
 * After a password import: some logins of the file are already in the vault. The user keeps the
 * stored ones ([Listener.onSkip]) or overwrites them with the imported ones ([Listener.onReplace]).
 */
class PasswordDuplicatesDialog(
    private val context: Context,
    private val activity: Activity,
    private val duplicates: List<PasswordEntry>,
    private val listener: Listener?,
) {
    interface Listener {
        fun onSkip()

        fun onReplace(duplicates: List<PasswordEntry>)
    }

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        val names = duplicates.joinToString("\n") { it.title ?: it.url ?: it.username ?: "" }
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.import_duplicates_title, duplicates.size))
            .setMessage(names)
            .setPositiveButton(R.string.import_duplicates_replace) { _, _ -> listener?.onReplace(duplicates) }
            .setNegativeButton(R.string.import_duplicates_skip) { _, _ -> listener?.onSkip() }
            .setCancelable(false)
            .show()
    }
}
