package authenticator.two.factor.authentication.otp.ui.activity

import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/** The row of the list whose swipe menu is open, or null (the library keeps it in a protected field). */
val SwipeRecyclerView.openedSwipedLayout: SwipeMenuLayout?
    get() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is SwipeMenuLayout && child.isMenuOpen) return child
        }
        return null
    }
