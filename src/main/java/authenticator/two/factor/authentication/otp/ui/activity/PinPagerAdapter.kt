/*
 * Feeds a ViewPager2 the caller's ready-made fragments, one page per list entry.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages (PIN steps) of a ViewPager2. */
class PinPagerAdapter(activity: FragmentActivity, private val pages: List<Fragment>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pages.size

    /**
     * Returns the stored instance, not a new fragment, so each page is the caller's own object.
     */
    override fun createFragment(position: Int): Fragment = pages[position]
}
