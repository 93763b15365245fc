package authenticator.two.factor.authentication.otp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import authenticator.two.factor.authentication.otp.ui.activity.AddMethodChooseActivity
import authenticator.two.factor.authentication.otp.ui.activity.AuthWidgetGuideActivity
import authenticator.two.factor.authentication.otp.ui.activity.ImportPasswordActivity
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity

/**
 * Where the paywalls go once passed (or when the user is subscribed): the widget guide, the
 * password import, the local restore (the home screen opens its backup file picker), and the
 * newer add-method screen of the alternate add flow. Each target has the several names its
 * callers use.
 */
object BackupActions {

    /** The home-screen widget guide. */
    @JvmStatic
    fun openWidget(activity: Activity) {
        activity.startActivity(
            Intent(activity, AuthWidgetGuideActivity::class.java)
                .putExtra(AuthWidgetGuideActivity.EXTRA_GUIDE_TYPE, AuthWidgetGuideActivity.GUIDE_TYPE_FIRST)
        )
    }

    @JvmStatic
    fun widget(activity: Activity) = openWidget(activity)

    /** The home screen, told to open the picker of a local backup file to restore. */
    @JvmStatic
    fun openLocalRestore(activity: Activity) {
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(MainActivity.EXTRA_OPEN_FILE_PICKER, true)
        )
    }

    @JvmStatic
    fun restoreLocal(activity: Activity) = openLocalRestore(activity)

    @JvmStatic
    fun localRestore(activity: Activity) = openLocalRestore(activity)

    /** The import of passwords from another app's export. */
    @JvmStatic
    fun openImportPassword(activity: Activity) {
        activity.startActivity(Intent(activity, ImportPasswordActivity::class.java))
    }

    @JvmStatic
    fun importPassword(activity: Activity) = openImportPassword(activity)

    @JvmStatic
    fun importBackup(activity: Activity) = openImportPassword(activity)

    /** The alternate add flow's screen (scan, key or import in one place). */
    @JvmStatic
    fun createIntent(context: Context): Intent = Intent(context, AddMethodChooseActivity::class.java)

    @JvmStatic
    fun start(activity: Activity) {
        activity.startActivity(createIntent(activity))
    }
}
