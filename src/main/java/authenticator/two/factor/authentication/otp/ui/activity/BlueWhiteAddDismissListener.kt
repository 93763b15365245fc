package authenticator.two.factor.authentication.otp.ui.activity

import android.content.DialogInterface
import analytics.ViewBindings
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog
import strings.StringDecoder

/** The add screen's permission dialog closed: the camera or the media case is logged (as the other add screen does). */
class BlueWhiteAddDismissListener(
    private val activity: BlueWhiteAddActivity,
    private val type: PermissionRequireDialog.PermissionType?,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (type == PermissionRequireDialog.PermissionType.CAMERA) {
            ViewBindings.trackCamera(activity, StringDecoder.decode("", ""), null)
        } else {
            ViewBindings.trackResult(activity, StringDecoder.decode("", ""), null)
        }
    }
}
