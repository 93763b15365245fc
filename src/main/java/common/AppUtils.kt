package common

import android.content.Context
import android.content.pm.ApplicationInfo
import app.support.SupportHelper
import app.ui.dialog.DialogListener
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import java.util.Locale

/**
 * The account detail screen's helpers: the names of the installed apps, whether the user is an old
 * user, the remote ad-unit map; an instance is the screen's answer to the automatic-time dialog
 * (nothing to do on cancel or dismiss: the screen checks the time again when it resumes).
 */
class AppUtils : DialogListener {

    override fun onDismiss() {}

    override fun onCancel() {}

    companion object {

        /** The labels of the installed apps that are not system apps, in lower case. */
        @JvmStatic
        fun getInstalledAppNames(context: Context): HashSet<String> {
            val names = HashSet<String>()
            val pm = context.packageManager
            try {
                for (app in pm.getInstalledApplications(0)) {
                    if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
                    val label = pm.getApplicationLabel(app).toString().trim()
                    if (label.isNotEmpty()) names.add(label.lowercase(Locale.getDefault()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return names
        }

        @JvmStatic
        fun isExistingUser(context: Context?): Boolean = ActivityUtils.isOldUser(context)

        /** The ad units that the remote configuration gives for [key] in [dataset]. */
        @JvmStatic
        fun getAdUnitMap(context: Context, key: String?, dataset: String?): Map<*, String> =
            SupportHelper.loadAdConfig(context, key, dataset)
    }
}
