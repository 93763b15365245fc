package authenticator.two.factor.authentication.otp.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import strings.StringDecoder

/** The dialog the "manage space" screen shows, dismissed when the screen goes. */
object DialogHolder {
    @JvmStatic
    var dialog: Dialog? = null

    /** Whether reading the user's images is not allowed yet, so the import must ask first. */
    @JvmStatic
    fun needsPermissionDialog(activity: Activity): Boolean {
        // The media permission's name on Android 13+, the storage permission's before (hidden names).
        val permission = if (Build.VERSION.SDK_INT >= 33) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
    }

    /** Shows (and keeps in [dialog]) the dialog that explains how to allow reading images; [source] is logged. */
    @JvmStatic
    fun showPermissionDialog(activity: Activity, source: String?, callback: PermissionRequireDialog.Callback?) {
        val builder = PermissionRequireDialog.Builder(activity)
        builder.listener = callback
        val shown = PermissionRequireDialog(builder)
        shown.setPermissionType(PermissionRequireDialog.PermissionType.STORAGE)
        dialog = shown
        shown.show()
        authenticator.two.factor.authentication.otp.util.ActivityNavigator.logPermissionEvent(activity, source, PermissionRequireDialog.PermissionType.STORAGE.name)
    }
}
