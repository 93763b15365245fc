package authenticator.two.factor.authentication.otp.ui.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The drag handle of a sortable row: touching it starts dragging the row ([kind] 0: the sort list
 * of accounts, 1: the category list).
 */
class ItemTouchListener(val adapter: Any, val holder: RecyclerView.ViewHolder?, val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_DOWN || holder == null) return false
        val recyclerView = when (kind) {
            0 -> (adapter as CategorizableSortAdapter).swipeRecyclerView
            else -> (adapter as CategoryCodeAdapter).swipeRecyclerView
        }
        recyclerView.startDrag(holder)
        return false
    }
}
