package navigationbar

import android.app.Activity
import android.util.TypedValue

/** A screen's navigation bar in the color of the screen's background. */
object NavigationBarStyle {
    @JvmStatic
    fun setNavBarColor(activity: Activity) {
        val value = TypedValue()
        if (activity.theme.resolveAttribute(android.R.attr.colorBackground, value, true) &&
            value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) {
            activity.window.navigationBarColor = value.data
        }
    }
}
