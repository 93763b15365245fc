package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener

/**
 * The drag state of a row of the category screen ([kind] 4): the dragged row is lifted; when it is
 * dropped, the new order is stored.
 */
class DragStateListener(@JvmField val activity: CategoryManageActivity, @JvmField val kind: Int) :
    OnItemStateChangedListener {

    private var lifted: View? = null

    override fun onSelectedChanged(srcHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            lifted = srcHolder?.itemView
            lifted?.translationZ = DensityUtils.dip2px(activity, 4F).toFloat()
        } else {
            (srcHolder?.itemView ?: lifted)?.translationZ = 0F
            lifted = null
            activity.exportCategories()
        }
    }
}
