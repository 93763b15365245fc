package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View

/**
 * The "more below" hint of a scrolling page: [tips] shows while [scrollView] can still scroll
 * down and fades out once the end is reached.
 */
class ScrollAnimationHelper(private val tips: View, private val scrollView: View) {

    /** Shows or hides the hint for the current scroll position (after layout, after loading). */
    fun checkVisibility() {
        setShown(scrollView.canScrollVertically(1))
    }

    fun onScrollChanged(scrollY: Int, oldScrollY: Int) {
        if (scrollY != oldScrollY) checkVisibility()
    }

    private fun setShown(shown: Boolean) {
        val target = if (shown) 1f else 0f
        if (shown && tips.visibility != View.VISIBLE) {
            tips.alpha = 0f
            tips.visibility = View.VISIBLE
        }
        tips.animate().cancel()
        tips.animate().alpha(target).setDuration(200L).withEndAction {
            if (!shown) tips.visibility = View.GONE
        }.start()
    }
}
