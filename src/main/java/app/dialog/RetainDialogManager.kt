/*
 * Keeps at most one VersionUpdateDialog on screen and counts, per update version, how often it was
 * shown, storing the count in Prefs under the version's string form. showDialog raises the count
 * and dismissCurrent lowers it; the JvmStatic aliases only forward.
 */
package app.dialog

import app.dialog.VersionUpdateDialog as ConfirmDialog
import androidx.fragment.app.FragmentActivity

import authenticator.two.factor.authentication.otp.MyApp
import authenticator.two.factor.authentication.otp.util.ActivityNavigator as CommonUtils
import app.state.UpgradeManager
import strings.StringDecoder
import app.util.AppLogger
import app.util.Prefs

object RetainDialogManager {
    /**
     * This stays set after the user closes the dialog directly. isDialogShowing then reports
     * false, so dismissCurrent neither dismisses it again nor lowers the count.
     */
    @JvmField var dialog: ConfirmDialog? = null

    init {
        // Decoded on load; the result is not kept
        StringDecoder.decode("", "")
    }

    @JvmStatic
    fun dismissCurrent() {
        if (isDialogShowing()) {
            AppLogger.logError(StringDecoder.decode("", ""))
            dialog?.dismiss()
            dialog = null
            UpgradeManager.updateInfo?.also {
                // The count is floored at zero: a stored 0 gives maxOf(0, -1) = 0, and a stored 3
                // gives 2.
                val default = maxOf(0, Prefs.getInt(MyApp.instance, "" + it.version, 0) - 1)
                AppLogger.logInfo(StringDecoder.decode("", "") + default + StringDecoder.decode("", "") + it.version)
                Prefs.putInt(MyApp.instance, "" + it.version, default)
            }
        }
    }

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    fun showDialog(activity: FragmentActivity) {
        // A destroyed or finishing activity, or a dialog already showing, makes this a no-op, so
        // the count rises only when a dialog is created.
        if (!activity.isDestroyed && !activity.isFinishing && !isDialogShowing()) {
            dialog = ConfirmDialog(activity, PremiumActionListener(activity))
            dialog?.show()
            CommonUtils.logEvent(MyApp.instance, StringDecoder.decode("", ""), null)
            UpgradeManager.updateInfo?.also {
                val default = Prefs.getInt(MyApp.instance, "" + it.version, 0) + 1
                AppLogger.logInfo(StringDecoder.decode("", "") + default + StringDecoder.decode("", "") + it.version)
                Prefs.putInt(MyApp.instance, "" + it.version, default)
            }
        }
    }

    /** The home screens' name for [dismissCurrent]. */
    @JvmStatic
    fun dismiss() = dismissCurrent()

    /** The home screens' name for [isDialogShowing]. */
    @JvmStatic
    fun isShowing(): Boolean = isDialogShowing()

    /** The new-user home's name for [dismissCurrent], called before it shows a dialog of its own. */
    @JvmStatic
    fun markShown() = dismissCurrent()
}
