/*
 * Feeds a ViewPager2 a fixed list of ready-made fragments: the page count is the list's size, and
 * page n is the nth fragment.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The main screen's four tab pages. */
class MainPagerAdapter(activity: FragmentActivity, val pages: List<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = pages.size

    /**
     * A position outside the list's range throws, as List indexing does.
     */
    override fun createFragment(position: Int): Fragment = pages[position]
}
