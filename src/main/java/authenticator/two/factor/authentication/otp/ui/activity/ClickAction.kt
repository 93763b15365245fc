package authenticator.two.factor.authentication.otp.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import authenticator.two.factor.authentication.otp.util.PermissionUtils

/**
 * The import guide's buttons ([ImportGuideActivity]); [kind] says which. 0 back; 1 scan the
 * export QR code (asks for the camera first, request 107); 2 pick a screenshot of it (asks for
 * the storage permission first, request 109); 3 choose the export file of the other app (the
 * system file picker; the result comes back to [CallbackAdapter] kind 8).
 */
class ClickAction(val activity: ImportGuideActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.openScanner()
            } else if (activity.permissionDialog?.isShowing != true) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
            }
            2 -> if (PermissionUtils.hasPermission(activity, true)) {
                activity.openPictureSelector()
            }
            3 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*")
                try {
                    activity.resultLauncher.launch(intent)
                } catch (e: android.content.ActivityNotFoundException) {
                    app.util.AppLogger.logError(e)
                }
            }
        }
    }

    companion object {
        /** The request code the import guide reads the camera answer under. */
        const val CAMERA_REQUEST = 107
    }
}
