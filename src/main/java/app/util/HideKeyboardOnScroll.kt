package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Closes the soft keyboard of [activity] as soon as the list starts to scroll (the shrinker had
 * moved this listener under `androidx.recyclerview.widget.C_2`).
 */
class HideKeyboardOnScroll(private val activity: Activity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            val view = activity.currentFocus ?: recyclerView
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
