package authenticator.two.factor.authentication.otp.ui.activity

import androidx.viewpager2.widget.ViewPager2

/**
 * Page listeners of the screens' pagers; [kind] says which: 2 the introduction pages (move the
 * page dots), 3 the main tabs (note that the page switched and when it came to rest), 4 the PIN
 * change steps (only the page on screen takes input).
 */
class PageChangeCallback(val target: Any, val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            2 -> (target as IntroductionPageActivity).updateIndicators(position)
            3 -> (target as MainActivity).pageSwitched = true
            4 -> {
                val activity = target as PinChangeActivity
                activity.verifyEnabled = position == 0
                activity.newEnabled = position == 1
                activity.confirmEnabled = position == 2
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (kind == 3) {
            (target as MainActivity).pageSettled = state == ViewPager2.SCROLL_STATE_IDLE
        }
    }
}
