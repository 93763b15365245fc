package authenticator.two.factor.authentication.otp.ui.activity

import app.util.PermissionHelper
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog

/**
 * The add screen's permission answers. [kind] 0: the media permission (request 108), 2: the camera
 * (request 107), as PermissionHelper calls them (onGranted when the permission was given,
 * onRejected when it was refused for good); [kind] 1: the buttons of the permission dialog.
 */
class BlueWhiteAddPermissionCallback(private val activity: BlueWhiteAddActivity, private val kind: Int) :
    PermissionHelper.PermissionCallback, PermissionRequireDialog.Callback {

    override fun onGranted() {
        if (kind == 0) activity.openPictureSelector() else if (kind == 2) activity.openScanner()
    }

    override fun onRejected() {
        if (kind == 0) {
            activity.showPermissionDialog(PermissionRequireDialog.PermissionType.STORAGE)
        } else if (kind == 2) {
            activity.showPermissionDialog(PermissionRequireDialog.PermissionType.CAMERA)
        }
    }

    /** Refused this time: the screen stays as it is. */
    override fun onDenied() = Unit

    override fun onDismiss() {
        activity.permissionDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onShown() = Unit

    /** The settings page was opened from the dialog: it closes; the screen asks again when it comes back. */
    override fun onGrant() {
        activity.permissionDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
