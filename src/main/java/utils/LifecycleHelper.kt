package utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/** Watches the soft keyboard over an activity's window and tells a listener its height when it opens, changes or closes. */
object LifecycleHelper {

    fun interface KeyboardListener {
        /** [height] is 0 once the keyboard closed. */
        fun onKeyboardChanged(height: Int)
    }

    @JvmStatic
    fun attach(activity: Activity, listener: KeyboardListener) {
        val content = activity.window.decorView
        var last = -1
        content.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            content.getWindowVisibleDisplayFrame(visible)
            val covered = content.rootView.height - visible.bottom
            // Less than a sixth of the screen is the navigation bar, not a keyboard.
            val height = if (covered > content.rootView.height / 6) covered else 0
            if (height != last) {
                last = height
                listener.onKeyboardChanged(height)
            }
        })
    }
}
