package authenticator.two.factor.authentication.otp.ui.activity

import app.util.PermissionHelper
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.PermissionType

/**
 * Follow-ups of the import guide; [kind] says which.
 * 1: the camera answer (granted: scan; refused for good: explain on the permission dialog).
 * 2: the storage answer (granted: pick the screenshot; refused for good: the permission dialog).
 * 3: the duplicates notice was closed: the import ends.
 * 4: the permission dialog's buttons (close; shown; settings opened).
 */
class ActionRunnable(val activity: ImportGuideActivity, val kind: Int) :
    Runnable, PermissionHelper.PermissionCallback, PermissionRequireDialog.Callback {

    override fun run() {
        if (kind == 3) activity.finishImport()
    }

    override fun onGranted() {
        when (kind) {
            1 -> activity.openScanner()
            2 -> activity.openPictureSelector()
        }
    }

    override fun onDenied() {}

    override fun onRejected() {
        activity.showPermissionDialog(if (kind == 1) PermissionType.CAMERA else PermissionType.STORAGE)
    }

    override fun onDismiss() {
        activity.permissionDialog?.dismiss()
    }

    override fun onShown() {}

    override fun onGrant() {
        activity.permissionDialog?.dismiss()
    }
}
