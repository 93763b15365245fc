package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import authenticator.two.factor.authentication.otp.R
import entity.AuthEntry

/**
 * Tells, at the end of an import, which accounts were left out because the app holds them already
 * (one line each: issuer and account name). Closing it runs [onClosed]; it goes with the screen.
 */
class DuplicateAccountsDialog(
    val activity: Activity,
    val owner: LifecycleOwner,
    val accounts: List<AuthEntry>,
    val onClosed: Runnable,
) {
    private var dialog: AlertDialog? = null

    fun showDialog() {
        if (activity.isFinishing || activity.isDestroyed) return
        val lines = accounts.joinToString("\n") { entry ->
            listOf(entry.issuer, entry.accountName).filter { !it.isNullOrEmpty() }.joinToString(" · ")
        }
        val message = activity.resources.getQuantityString(R.plurals.import_duplicates_message, accounts.size, accounts.size)
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.import_accounts_duplicates_title)
            .setMessage(message + "\n\n" + lines)
            .setPositiveButton(R.string.got_it, null)
            .setOnDismissListener { onClosed.run() }
            .show()
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dialog?.setOnDismissListener(null)
                dialog?.dismiss()
                dialog = null
            }
        })
    }
}
