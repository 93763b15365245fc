package ui

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Lets a screen draw behind the status and navigation bars (transparent bars, content under them). */
object EdgeToEdgeHelper {
    @JvmStatic
    fun enable(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
