/*
 * Tells whether the package has never been updated, by comparing its first install and last update
 * times, and gives the language tag of the first configured locale.
 */
package authenticator.two.factor.authentication.otp.util

import android.content.Context
import android.content.pm.PackageManager
import java.util.Locale

/** Whether the app runs as installed (never updated), and the language the app shows. */
object AppUtils {

    @JvmStatic
    fun isNewInstall(context: Context): Boolean =
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.firstInstallTime == info.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            // A package the manager cannot find counts as a new install.
            true
        }

    @JvmStatic
    fun getLanguageCode(context: Context): String {
        val locales = context.resources.configuration.locales
        val locale = if (locales.isEmpty) Locale.getDefault() else locales[0]
        return locale.toLanguageTag()
    }
}
