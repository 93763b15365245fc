/*
 * Runs a five-position onboarding pager: a welcome fragment at position 0, followed by four
 * IntroductionPageFragment pages created with indexes 0 to 3. Swiping is turned off, so pages
 * change only through the buttons, which are wired to IntroductionClickListener with indices 0 to
 * 2, through a PageChangeCallback registered with index 2, and through goToPreviousPage on the
 * back key. updateIndicators hides the indicator and bottom bars on the welcome page. On the other
 * pages it shows those bars, sets the four dots, and sets the next button's text. initView also
 * writes two boolean flags as true, sizes the top area for the status bar, and caps the button
 * width on wide screens.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import app.base.PlainBindingActivity as BaseActivity
import app.binding.ActivityIntroductionPageBinding
import androidx.viewbinding.ViewBinding
import authenticator.two.factor.authentication.otp.ui.activity.PageChangeCallback as PageChangeListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.fragment.IntroductionPageFragment
import authenticator.two.factor.authentication.otp.ui.fragment.IntroductionPageListener
import authenticator.two.factor.authentication.otp.ui.fragment.IntroductionWelcomeFragment
import authenticator.two.factor.authentication.otp.util.ActivityUtils
import authenticator.two.factor.authentication.otp.util.AccountProvider
import authenticator.two.factor.authentication.otp.util.BackupPreferences
import authenticator.two.factor.authentication.otp.util.DimensionUtil
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import h.Logger
import authenticator.two.factor.authentication.otp.ui.activity.PinPagerAdapter as IntroductionPagerAdapter
import statusbar.StatusBarCache

class IntroductionPageActivity : BaseActivity(), IntroductionPageListener {
    /**
     * Starts at 0 and is only read in this class, by goToPreviousPage. While it stays 0, the back
     * key does nothing.
     */
    var currentPage = 0
    /**
     * Holds only the four IntroductionPageFragment pages and not the welcome fragment, so a page's
     * index here is its pager position minus 1.
     */
    val fragments = ArrayList<Fragment>()

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityIntroductionPageBinding.inflate(layoutInflater)
    }

    override fun initView(bundle: Bundle?) {
        val activityTag = ActivityUtils.tag
        // Both flags are written as true each time this screen's view is set up, before anything
        // else is shown.
        BackupPreferences.getInstance().putBoolean(this, com.facebook.appevents.m_2.e("", ""), true)
        BackupPreferences.getInstance().putBoolean(this, com.facebook.appevents.m_2.e("", ""), true)
        // Both branches make the status bar transparent with dark icons and apply titleBar to
        // statusBarView. Only the immersive branch hides the navigation bar and goes full screen;
        // the other branch just makes the navigation bar transparent.
        if (ThemeUtils.isImmersiveEnabled(this)) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            val barHide = BarHide.FLAG_HIDE_NAVIGATION_BAR
            immersionBar.hideBar(barHide)
            immersionBar.titleBar((binding as ActivityIntroductionPageBinding).statusBarView)
            immersionBar.fullScreen(true)
            immersionBar.init()
        } else {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarDarkFont(true)
            immersionBar.transparentNavigationBar()
            immersionBar.titleBar((binding as ActivityIntroductionPageBinding).statusBarView)
            immersionBar.init()
        }
        //设置安全区域
        val layoutParams = (binding as ActivityIntroductionPageBinding).indicatorLayout.layoutParams
        val topBarHeight = resources.getDimension(R.dimen.dp_92).toInt()
        val cachedHeight = StatusBarCache.height
        // Uses the same sizing as the import screens: dp_92 plus the status-bar height, with a
        // live read when the cached value is 0 or less.
        layoutParams.height = topBarHeight +
            (if (cachedHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else cachedHeight)
        (binding as ActivityIntroductionPageBinding).indicatorLayout.layoutParams = layoutParams

        val dp = resources.getDimension(R.dimen.dp_26).toInt()
        val cachedHeight2 = StatusBarCache.height
        val statusBarHeight2 =
            if (cachedHeight2 <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) else cachedHeight2
        (binding as ActivityIntroductionPageBinding).indicatorLayout.setPadding(
            dp,
            statusBarHeight2,
            resources.getDimension(R.dimen.dp_26).toInt(),
            0
        )
        // The adapter list has the welcome fragment at position 0 and then the same four instances
        // stored in fragments, giving positions 0 to 4. The offscreen limit of 5 set below covers
        // all of them.
        val arrayList = ArrayList<Fragment>()
        arrayList.add(IntroductionWelcomeFragment())

        // Clearing first keeps fragments at exactly four entries if initView runs again.
        fragments.clear()
        for (i in 0..<4) {
            val newInstance: IntroductionPageFragment =
                IntroductionPageFragment.Companion.newInstance(i)
            fragments.add(newInstance)
            arrayList.add(newInstance)
        }
        (binding as ActivityIntroductionPageBinding).viewPager.adapter = IntroductionPagerAdapter(this, arrayList)
        (binding as ActivityIntroductionPageBinding).viewPager.offscreenPageLimit = 5
        (binding as ActivityIntroductionPageBinding).viewPager.registerOnPageChangeCallback(PageChangeListener(this, 2))
        (binding as ActivityIntroductionPageBinding).viewPager.isUserInputEnabled = false

        app.util.UiHelpers.setDebouncedClick((binding as ActivityIntroductionPageBinding).nextButton, 500L, IntroductionClickListener(this, 0))
        app.util.UiHelpers.setDebouncedClick((binding as ActivityIntroductionPageBinding).secondaryButton, 1000L, IntroductionClickListener(this, 1))
        app.util.UiHelpers.setDebouncedClick((binding as ActivityIntroductionPageBinding).backButton, 1000L, IntroductionClickListener(this, 2))

        // Takes the first value from getScreenSize and converts it with pxToDp. The result is
        // compared against 600 below.
        val k = DimensionUtil.pxToDp(this, AccountProvider.getScreenSize(this)[0])
        // 宽屏时限制按钮宽度
        if (k >= 600) {
            val builder = StringBuilder()
            Logger.appendValue("", "", builder, k)
            Logger.appendText(builder, "", "")
            val maxWidthDp = 576
            val maxWidthDpPx = (maxWidthDp * resources.displayMetrics.density).toInt()
            val dimension = resources.getDimension(R.dimen.dp_384).toInt()
            // The button width is the smaller of 576 dp in pixels and dp_384. For example, at
            // density 2.0 with dp_384 equal to 768 px, the result is min(1152, 768) = 768 px,
            // applied to both buttons.
            val minOf = minOf(maxWidthDpPx, dimension)
            val layoutParams1 = (binding as ActivityIntroductionPageBinding).nextButton.layoutParams
            layoutParams1.width = minOf
            (binding as ActivityIntroductionPageBinding).nextButton.layoutParams = layoutParams1
            val layoutParams2 = (binding as ActivityIntroductionPageBinding).secondaryButton.layoutParams
            layoutParams2.width = minOf
            (binding as ActivityIntroductionPageBinding).secondaryButton.layoutParams = layoutParams2
        }
        // Starts on the welcome page, so the indicator and bottom bars stay hidden until another
        // page is shown.
        updateIndicators(0)
    }

    /**
     * From position 2 or higher this steps back one page, and from 1 it goes to the welcome page
     * at 0. At 0 nothing happens, so this path never leaves the activity.
     */
    fun goToPreviousPage() {
        val i = this.currentPage
        if (i > 1) {
            (binding as ActivityIntroductionPageBinding).viewPager.setCurrentItem(i - 1)
        } else if (i == 1) {
            (binding as ActivityIntroductionPageBinding).viewPager.setCurrentItem(0)
        }
    }

    /**
     *
     * 更新页面指示器背景
     */
    fun updateIndicators(currentPage: Int) {
        // On pages 1 to 4, i2 runs from 0 to 3. The second and third dots use the default drawable
        // once i2 reaches 1 or 2, and the fourth switches to the selected mipmap only at i2 = 3.
        // For example, page 3 gives i2 = 2: the second and third dots are default and the fourth
        // is unselected.
        if (currentPage == 0) {
            (binding as ActivityIntroductionPageBinding).indicatorLayout.visibility = View.GONE
            (binding as ActivityIntroductionPageBinding).bottomLayout.visibility = View.GONE
        } else {
            (binding as ActivityIntroductionPageBinding).indicatorLayout.visibility = View.VISIBLE
            (binding as ActivityIntroductionPageBinding).bottomLayout.visibility = View.VISIBLE
            // i2 是页面小圆点的下标，第一页是欢迎页，所以需要减 1
            val i2 = currentPage - 1
            (binding as ActivityIntroductionPageBinding).firstIndicator.setBackgroundResource(R.mipmap.ic_indicator_first)
            (binding as ActivityIntroductionPageBinding).secondIndicator.setBackgroundResource(if (i2 >= 1) R.drawable.ic_tips_bg_page_indicator_default else R.drawable.ic_tips_bg_page_indicator_select)
            (binding as ActivityIntroductionPageBinding).thirdIndicator.setBackgroundResource(if (i2 >= 2) R.drawable.ic_tips_bg_page_indicator_default else R.drawable.ic_tips_bg_page_indicator_select)
            (binding as ActivityIntroductionPageBinding).fourthIndicator.setBackgroundResource(if (i2 >= 3) R.mipmap.ic_indicator_selected else R.mipmap.ic_indicator_unselected)
            // Only the last pager position, 4, shows the select-app text and the secondary button.
            // Pages 1 to 3 show the next text and hide the secondary button.
            if (currentPage == 4) {
                (binding as ActivityIntroductionPageBinding).nextButton.text = getString(R.string.str_select_app_to_step)
                (binding as ActivityIntroductionPageBinding).secondaryButton.visibility = View.VISIBLE
            } else {
                (binding as ActivityIntroductionPageBinding).nextButton.setText(R.string.str_enter_tips_next)
                (binding as ActivityIntroductionPageBinding).secondaryButton.visibility = View.GONE
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is never called here, so the back key only moves the pager and never finishes the
        // activity from this method.
        goToPreviousPage()
    }

    companion object {
        const val defaultPage: Int = 0
    }
}
