/*
 * Reorders the category screen's rows while dragging by swapping the two rows' items in the
 * adapter's list and notifying the move.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import java.util.Collections

/** Dragging a row of the category screen moves its category in the list. */
class CategoryItemMoveListener(@JvmField val activity: CategoryManageActivity) : OnItemMoveListener {

    override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
        val adapter = activity.categoryAdapter ?: return false
        val from = srcHolder.bindingAdapterPosition
        val to = targetHolder.bindingAdapterPosition
        // A position of -1 or one past the list refuses the move and returns false.
        if (from < 0 || to < 0 || from >= adapter.data.size || to >= adapter.data.size) return false
        // Only the in-memory list changes; nothing here stores the new order.
        Collections.swap(adapter.data, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    /**
     * Swiping a row away does nothing.
     */
    override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {}
}
