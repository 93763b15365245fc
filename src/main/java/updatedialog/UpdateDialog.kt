package updatedialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/**
 * The update prompt that the launch screen shows from the stored update information: a title, a
 * text and the address of the new version. "Update" opens that address; a forced update can't be
 * put off.
 */
object UpdateDialog {
    @JvmStatic
    fun show(activity: Activity, title: String?, url: String?, content: String?, version: Int, force: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(!force)
            .setPositiveButton(android.R.string.ok, null)
        if (!force) {
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        val dialog = builder.show()
        // Set after show, so that the button does not close a forced update's dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (!url.isNullOrEmpty()) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!force) {
                dialog.dismiss()
            }
        }
    }
}
