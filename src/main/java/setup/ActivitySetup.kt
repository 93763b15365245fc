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

    @JvmStatic
    fun setUp(activity: Activity) = apply(activity)

    @JvmStatic
    fun setup(activity: Activity) = apply(activity)

    @JvmStatic
    fun configure(activity: Activity) = apply(activity)

    @JvmStatic
    fun attach(activity: Activity) = apply(activity)
}
