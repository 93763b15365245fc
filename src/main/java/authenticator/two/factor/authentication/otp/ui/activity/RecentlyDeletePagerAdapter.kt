/*
 * Creates the recycle bin's two pager pages when ViewPager2 asks, and records each new fragment on
 * the screen so the screen holds the live page.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import authenticator.two.factor.authentication.otp.ui.fragment.Deleted2FACodesFragment
import authenticator.two.factor.authentication.otp.ui.fragment.DeletedPasswordFragment

/** The recycle bin's two pages: deleted 2FA codes, then deleted passwords; the screen keeps both. */
class RecentlyDeletePagerAdapter(fragmentActivity: FragmentActivity, private val screen: RecentlyDeleteActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount() = 2

    /**
     * Any position other than 0 gives the password page; with a count of 2 that is only position
     * 1.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) {
        Deleted2FACodesFragment().also { screen.firstFragment = it }
    } else {
        DeletedPasswordFragment().also { screen.secondFragment = it }
    }
}
