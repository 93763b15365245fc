/*
 * Runs a three-page onboarding pager that the user leaves by pressing Next past the last page or
 * by Skip. initViews first compares a slice of the app signature with an expected byte string and
 * calls IntegrityCheck.fail on a mismatch or any exception. It then wires the buttons, pager and
 * adapter, stores a flag in Prefs and may hide the system bars. Next and Skip both end in
 * finishGuide, which records a flag, lets StartRouter route onward and closes the activity.
 * createBinding builds the view binding by hand, and setProgressIndicator highlights one of the
 * three progress dots.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import authenticator.two.factor.authentication.otp.ui.activity.GuideActivityPageListener as GuidePageChangeListener
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.view.LeftSwipeViewPager
import app.base.ViewBindingActivity as BaseViewBindingActivity
import app.binding.ActivityGuideBinding as GuideBinding
import strings.StringDecoder
import integrity.IntegrityCheck
import app.list.PagerFragmentAdapter
import setup.ActivitySetup
import app.startflow.StartRouter
import guide.FirstPageFragment
import guide.SecondPageFragment
import guide.ThirdPageFragment
import app.support.SupportHelper
import app.util.AnalyticsLogger
import app.util.AndroidUtils
import app.util.AppLogger
import app.util.DeepLinkManager
import app.util.Prefs
import app.util.TouchAreaExpander
import views.ViewBindings as ViewHelper
import java.util.Arrays
import androidx.viewbinding.ViewBinding

open class GuideActivity : BaseViewBindingActivity(), View.OnClickListener {
    /**
     * Sent in analytics events as pageNumber + 1; this class never writes it.
     */
    @JvmField
    var pageNumber = 0
    /**
     * All three fragments are assigned in initViews, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstPageFragment: FirstPageFragment
    lateinit var secondPageFragment: SecondPageFragment
    lateinit var thirdPageFragment: ThirdPageFragment
    @JvmField
    var lastPage = -1
    /**
     * Index of the page Next moves to. Each Next press adds one, and a value above 2 ends the
     * guide.
     */
    @JvmField
    var currentPage = 0
    @JvmField
    var pendingPage = -1
    /**
     * Set on every Next press and never cleared in this class.
     */
    @JvmField
    var nextClicked = false
    @JvmField
    var isFlagged = false
    @JvmField
    var isDecorHidden = false
    @JvmField
    var savedPosition = -1

    final override fun initViews(savedInstanceState: Bundle?) {
        ActivitySetup.apply(this)
        // Integrity check: the app signature must match the expected value, otherwise the app is stopped
        try {
            // Only characters 1784 up to 1815 (31 of them) are compared. A shorter signature makes
            // substring throw, which lands in the catch and fails.
            val signature = IntegrityCheck.getAppSignature(this).substring(1784, 1815)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The current millisecond count being even or odd picks which of the two comparisons
            // runs.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a prefix of random length
                val checkLength = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkLength) {
                        // Getting past checkLength means every compared byte matched. 134217728
                        // equals 0x8000000, so the xor below is zero and fail is skipped.
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        // A mismatch leaves 16, whose xor with 0x8000000 is nonzero, so fail is
                        // called.
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception here, such as an out-of-range index or a bad nextInt bound, is treated
            // as a failed check.
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        (binding as GuideBinding).toolbar.visibility = View.INVISIBLE

        (binding as GuideBinding).next.setOnClickListener(this)
        // The expander is posted to the parent, so it runs later on the UI thread rather than
        // inside initViews.
        val safeAreaTouchExpander = (binding as GuideBinding).next
        val expectedValue = AndroidUtils.expectedValue
        if (safeAreaTouchExpander != null) {
            val parent = safeAreaTouchExpander.getParent() as View
            parent.post(TouchAreaExpander(safeAreaTouchExpander, parent))
        }
        (binding as GuideBinding).skip.setOnClickListener(this)
        // List order is pager index order: 0, 1, 2. This matches the currentPage > 2 test in
        // onClick.
        val fragments = ArrayList<Fragment>()
        firstPageFragment = FirstPageFragment()
        secondPageFragment = SecondPageFragment()
        thirdPageFragment = ThirdPageFragment()
        fragments.add(firstPageFragment)
        fragments.add(secondPageFragment)
        fragments.add(thirdPageFragment)
        // Saving is turned off so the pager keeps no saved page. An offscreen limit of 2 keeps all
        // three pages alive, and rightward paging is disabled.
        val adapter = PagerFragmentAdapter(getSupportFragmentManager(), fragments)
        (binding as GuideBinding).pager.setSaveEnabled(false)
        (binding as GuideBinding).pager.setAdapter(adapter)
        (binding as GuideBinding).pager.setOffscreenPageLimit(2)
        (binding as GuideBinding).pager.setPagingRightEnabled(false)
        (binding as GuideBinding).pager.addOnPageChangeListener(GuidePageChangeListener(this))
        // Narrow screens (getScreenWidth of 480 or less) get dp_18 side padding, dp_32 bottom
        // padding and zero top padding on the bottom bar.
        if (AndroidUtils.getScreenWidth(this) <= 480) {
            (binding as GuideBinding).bottomLayout.setPadding(
                resources.getDimension(R.dimen.dp_18)
                    .toInt(),
                0,
                resources.getDimension(R.dimen.dp_18)
                    .toInt(),
                resources.getDimension(R.dimen.dp_32)
                    .toInt()
            )
        }
        // This flag is written as soon as the guide opens, before the user finishes or skips it.
        Prefs.putBoolean2(
            this,
            StringDecoder.decode("", ""),
            true
        )
        SupportHelper.saveConfig(this)
        // When initial setup is needed, navigation is hidden in sticky immersive mode;
        // onWindowFocusChanged reapplies the same flags.
        if (DeepLinkManager.needsInitialSetup(this)) {
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            )
        }
        ignoreFocusChange = true
    }

    /**
     * Sets a flag, refreshes the start route before starting it, and finishes last so Back does
     * not lead back to the guide.
     */
    fun finishGuide() {
        Prefs.putBoolean2(
            this,
            StringDecoder.decode("", ""),
            true
        )
        StartRouter.refreshStartRoute(this)
        StartRouter.startRoute(this, StringDecoder.decode("", ""))
        finish()
    }

    override fun onClick(v: View?) {
        if (v == (binding as GuideBinding).next) {
            AppLogger.logError(StringDecoder.decode("", ""))
            nextClicked = true
            AnalyticsLogger.logEvent(
                this,
                StringDecoder.decode("", ""),
                (pageNumber + 1).toString(),
                StringDecoder.decode("", "")
            )
            // Example: from page 0, Next pages to 1; from page 2, Next makes currentPage 3, which
            // ends the guide instead of paging.
            currentPage++
            if (currentPage > 2) {
                finishGuide()
            } else {
                (binding as GuideBinding).pager.setCurrentItem(currentPage)
            }
        }
        // Skip ends the guide at once from any page and logs the same pageNumber + 1 as Next.
        if (v == (binding as GuideBinding).skip) {
            AppLogger.logError(StringDecoder.decode("", ""))
            AnalyticsLogger.logEvent(
                this,
                StringDecoder.decode("", ""),
                (pageNumber + 1).toString(),
                StringDecoder.decode("", "")
            )
            finishGuide()
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each regain of focus while setup is needed reapplies the immersive flags after 500 ms,
        // on the looper of the thread that created the Handler.
        if (hasFocus && DeepLinkManager.needsInitialSetup(this)) {
            Handler().postDelayed(
                {
                    getWindow().getDecorView()
                        .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        )
                }, 500L
            )
        }
    }

    /**
     * The layout is inflated without a parent. Its root must be a ConstraintLayout, or the cast in
     * the return throws ClassCastException.
     */
    final override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val rootView: View = inflater.inflate(R.layout.activity_guide, null, false)
        // Each required child view is looked up in turn; the first missing one is reported by name
        var id = R.id.iv_brand
        // iv_brand must be present, but it is not passed to GuideBinding.
        if ((ViewHelper.findChildViewById(R.id.iv_brand, rootView) as ImageView?) != null) {
            id = R.id.iv_next
            val next = ViewHelper.findChildViewById(R.id.iv_next, rootView) as ImageView?
            if (next != null) {
                id = R.id.iv_progress_1
                val progress1 = ViewHelper.findChildViewById(R.id.iv_progress_1, rootView) as ImageView?
                if (progress1 != null) {
                    id = R.id.iv_progress_2
                    val progress2 = ViewHelper.findChildViewById(R.id.iv_progress_2, rootView) as ImageView?
                    if (progress2 != null) {
                        id = R.id.iv_progress_3
                        val progress3 = ViewHelper.findChildViewById(R.id.iv_progress_3, rootView) as ImageView?
                        if (progress3 != null) {
                            id = R.id.ll_bottom
                            val bottomLayout =
                                ViewHelper.findChildViewById(R.id.ll_bottom, rootView) as LinearLayoutCompat?
                            if (bottomLayout != null) {
                                id = R.id.ll_progress
                                if ((ViewHelper.findChildViewById(R.id.ll_progress, rootView) as LinearLayoutCompat?) != null) {
                                    id = R.id.toolbar
                                    val toolbar =
                                        ViewHelper.findChildViewById(R.id.toolbar, rootView) as ConstraintLayout?
                                    if (toolbar != null) {
                                        id = R.id.tv_skip
                                        val skip = ViewHelper.findChildViewById(R.id.tv_skip, rootView) as TextView?
                                        if (skip != null) {
                                            id = R.id.view_pager
                                            val pager = ViewHelper.findChildViewById(
                                                R.id.view_pager,
                                                rootView
                                            ) as LeftSwipeViewPager?
                                            if (pager != null) {
                                                // Arguments follow the constructor's order: root,
                                                // next image, three progress images, bottom layout,
                                                // toolbar, skip text and pager.
                                                return GuideBinding(
                                                    rootView as ConstraintLayout,
                                                    next,
                                                    progress1,
                                                    progress2,
                                                    progress3,
                                                    bottomLayout,
                                                    toolbar,
                                                    skip,
                                                    pager
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the last id tried, which is the first missing view; for example, a
        // missing tv_skip leaves R.id.tv_skip. getResourceName turns it into a full name for the
        // message.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    companion object {
        init {
            StringDecoder.decode("", "")
        }

        /**
         * Each dot gets the select drawable if it is the given view and the unselect one
         * otherwise. So at most one dot is lit, and a view that is none of them clears all three.
         */
        @JvmStatic
        fun setProgressIndicator(activity: GuideActivity, view: ImageView) {
            (activity.binding as GuideBinding).progress1.setImageResource(
                if (view == (activity.binding as GuideBinding).progress1)
                    R.drawable.shape_guide_bottom_progress_select else R.drawable.shape_guide_bottom_progress_unselect
            )
            (activity.binding as GuideBinding).progress2.setImageResource(
                if (view == (activity.binding as GuideBinding).progress2)
                    R.drawable.shape_guide_bottom_progress_select else R.drawable.shape_guide_bottom_progress_unselect
            )
            (activity.binding as GuideBinding).progress3.setImageResource(
                if (view == (activity.binding as GuideBinding).progress3)
                    R.drawable.shape_guide_bottom_progress_select else R.drawable.shape_guide_bottom_progress_unselect
            )
        }
    }
}
