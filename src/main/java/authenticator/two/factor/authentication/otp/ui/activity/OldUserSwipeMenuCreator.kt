/*
 * Builds the swipe menu for each row of the home's account list. The left menu stays empty, and
 * the right menu gets one delete item in the warning colour. Its width comes from the dp_56
 * dimension and its height fills the row.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.view.ViewGroup
import authenticator.two.factor.authentication.otp.R
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

/** Gives each account row of the home a delete item on its right (OldUserResultHandler handles the click). */
class OldUserSwipeMenuCreator(private val activity: OldUserActivity) : SwipeMenuCreator {
    /**
     * This is called for each row position, and every row gets the same item, so position is not
     * used.
     */
    override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        val item = SwipeMenuItem(activity)
            .setBackgroundColor(activity.getColor(R.color.auth_toast_warning))
            .setImage(android.R.drawable.ic_menu_delete)
            .setWidth(activity.resources.getDimensionPixelSize(R.dimen.dp_56))
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        rightMenu.addMenuItem(item)
    }
}
