package setup

import android.app.Activity
import android.view.WindowManager
import app.util.Prefs
import strings.StringDecoder

/**
 * A screen's window set-up: unless the user allowed screenshots (the stored setting), the window is
 * marked secure, as the base screen and the dialogs do.
 */
object WindowSetup {

    @JvmStatic
    fun applyFlags(activity: Activity) {
        if (!Prefs.getBoolean(activity, StringDecoder.decode("", ""), false)) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    @JvmStatic
    fun apply(activity: Activity) = applyFlags(activity)
}
