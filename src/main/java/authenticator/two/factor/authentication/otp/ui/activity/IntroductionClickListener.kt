package authenticator.two.factor.authentication.otp.ui.activity

import android.view.View
import app.binding.ActivityIntroductionPageBinding
import strings.StringDecoder

/**
 * The introduction's buttons ([IntroductionPageActivity]); [kind] picks which.
 * 0 "Next": on to the next step; on the last step ("Select an app") it opens the list of 2FA
 * guides. 1 the second button (shown on the last step only): leaves the introduction.
 * 2 back: the step before.
 */
class IntroductionClickListener(val activity: IntroductionPageActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val pager = (activity.binding as ActivityIntroductionPageBinding).viewPager
        activity.currentPage = pager.currentItem
        when (kind) {
            0 -> if (activity.currentPage < LAST_PAGE) {
                pager.currentItem = activity.currentPage + 1
            } else {
                FA2GuideActivity.start(activity, StringDecoder.decode("", ""))
                activity.finish()
            }
            1 -> activity.finish()
            2 -> activity.goToPreviousPage()
        }
    }

    companion object {
        /** The welcome page and four steps. */
        const val LAST_PAGE = 4
    }
}
