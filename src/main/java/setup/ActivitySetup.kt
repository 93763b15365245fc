package setup

import android.app.Activity
import android.view.WindowManager
import app.util.Prefs
import strings.StringDecoder

/**
 * Screenshot protection of a screen: its window gets FLAG_SECURE unless the user allowed
 * screenshots in the settings (the stored switch the splash screen and the dialogs read too).
 */
object ActivitySetup {

    @JvmStatic
    fun apply(activity: Activity?) {
        val window = activity?.window ?: return
        val allowed = try {
            Prefs.getBoolean2(activity, StringDecoder.decode("", ""), false)
        } catch (e: ClassCastException) {
            false
        }
        if (allowed) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    @JvmStatic
    fun setUp(activity: Activity?) = apply(activity)

    @JvmStatic
    fun setup(activity: Activity?) = apply(activity)

    @JvmStatic
    fun applyFlags(activity: Activity?) = apply(activity)

    @JvmStatic
    fun configure(activity: Activity?) = apply(activity)

    @JvmStatic
    fun init(activity: Activity?) = apply(activity)
}
