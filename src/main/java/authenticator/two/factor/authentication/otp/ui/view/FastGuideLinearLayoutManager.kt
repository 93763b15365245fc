/*
 * Linear layout manager, created without a context, that never reports horizontal scrolling,
 * whatever orientation it is given.
 */
package authenticator.two.factor.authentication.otp.ui.view

import androidx.recyclerview.widget.LinearLayoutManager

class FastGuideLinearLayoutManager(orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(null, orientation, reverseLayout) {

    // 重写canScrollHorizontally方法，禁止水平滚动
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
