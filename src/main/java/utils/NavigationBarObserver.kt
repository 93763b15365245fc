package utils

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Tells a screen when the system navigation bar appears or goes away (from the window insets of
 * its decor view), so a full-screen page can hide it again.
 */
object NavigationBarObserver {

    interface Callback {
        fun onNavigationBarShown()
        fun onNavigationBarHidden()
    }

    @JvmStatic
    fun observe(activity: Activity, callback: Callback) {
        var shown: Boolean? = null
        ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
            if (visible != shown) {
                shown = visible
                if (visible) callback.onNavigationBarShown() else callback.onNavigationBarHidden()
            }
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }
}
