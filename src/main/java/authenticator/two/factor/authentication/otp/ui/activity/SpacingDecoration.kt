package authenticator.two.factor.authentication.otp.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: [space] px between items, and on the sides named in [sides]
 * (bits: 1 left, 2 top of the first item, 4 right, 8 bottom of the last item).
 */
class SpacingDecoration(private val space: Int, private val sides: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (sides and 1 != 0) space else 0
        outRect.right = if (sides and 4 != 0) space else 0
        outRect.top = if (position == 0) (if (sides and 2 != 0) space else 0) else space
        outRect.bottom = if (position == last && sides and 8 != 0) space else 0
    }
}
