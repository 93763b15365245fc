package authenticator.two.factor.authentication.otp.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.PermissionHelper

/**
 * The import screen's storage/media permission: which one this Android version needs, whether it
 * is granted (asking for it when [hasPermission] is told to), and the result handling of
 * [PermissionHelper].
 */
object PermissionUtils {

    const val REQUEST_CODE = 109

    @JvmStatic
    fun getStoragePermission(context: Context): String = PermissionHelper.getPermissionString(context)

    @JvmStatic
    fun hasPermission(activity: Activity, request: Boolean): Boolean {
        val permission = getStoragePermission(activity)
        if (permission.isEmpty()) return false
        val granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        if (!granted && request) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        }
        return granted
    }

    @JvmStatic
    fun handleResult(
        activity: Activity,
        permission: String,
        grantResults: IntArray,
        callback: PermissionHelper.PermissionCallback,
    ) = PermissionHelper.handleResult(activity, permission, grantResults, callback)
}
