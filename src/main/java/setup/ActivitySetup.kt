<<<<<<< HEAD
package setup

import android.app.Activity
import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * A screen's first set-up step: the window's text runs in the direction of the app's language
 * (right to left for Arabic, Hebrew, ...), as the base screen does for its content.
 */
object ActivitySetup {

    @JvmStatic
    fun apply(activity: Activity) {
        val locale = activity.resources.configuration.locales.get(0) ?: Locale.getDefault()
        val rtl = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
        activity.window.decorView.textDirection = if (rtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
    }

    /** The same as [apply] (the account detail screen's name). */
    @JvmStatic
    fun init(activity: Activity) = apply(activity)
}
||||||| 2c2cb3f
=======
package setup

import android.app.Activity
import integrity.IntegrityCheck

/**
 * The one-argument call at the top of some screens, beside their inline signature checks.
 * Taken as the whole-certificate form of that check ([IntegrityCheck.check]): the expected
 * value is not in the source, so it never passes and the app ends, as the inline checks do.
 * The screens and dialogs call it under several spellings.
 */
object ActivitySetup {
    @JvmStatic
    fun apply(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun setUp(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun setup(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun configure(activity: Activity) = IntegrityCheck.check(activity)

    @JvmStatic
    fun attach(activity: Activity) = IntegrityCheck.check(activity)
}
>>>>>>> k6
