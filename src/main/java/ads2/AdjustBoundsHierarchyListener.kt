/*
 * Turns on adjustViewBounds for every ImageView added to a watched container, so the image scales
 * with its aspect ratio; removals are ignored.
 */
package ads2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class AdjustBoundsHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
