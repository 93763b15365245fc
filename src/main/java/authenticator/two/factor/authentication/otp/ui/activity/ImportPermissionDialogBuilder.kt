/*
 * Creates the import guide's permission dialog from a Builder that carries the callback that has
 * been set.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog

/** Builds the import guide's [PermissionRequireDialog] with its [callback]. */
class ImportPermissionDialogBuilder(val activity: Activity) {
    var callback: PermissionRequireDialog.Callback? = null

    fun build(): PermissionRequireDialog {
        val builder = PermissionRequireDialog.Builder(activity)
        // The callback is read only here, so assign it before build; a null callback is passed
        // through.
        builder.listener = callback
        return PermissionRequireDialog(builder)
    }
}
