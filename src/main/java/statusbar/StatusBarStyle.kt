package statusbar

import android.app.Activity
import android.graphics.Color

/** A screen's status bar drawn over its own background (the page colors the area under it). */
object StatusBarStyle {
    @JvmStatic
    fun setStatusBarColor(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
