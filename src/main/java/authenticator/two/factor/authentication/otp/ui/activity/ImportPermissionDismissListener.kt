package authenticator.two.factor.authentication.otp.ui.activity

import android.content.DialogInterface
import authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.PermissionType
import authenticator.two.factor.authentication.otp.util.ActivityNavigator
import strings.StringDecoder

/** The import guide's permission dialog was closed: logged with the permission it was about. */
class ImportPermissionDismissListener(val activity: ImportGuideActivity, val permission: PermissionType) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        ActivityNavigator.logPermissionEvent(activity, StringDecoder.decode("", ""), permission.name)
    }
}
