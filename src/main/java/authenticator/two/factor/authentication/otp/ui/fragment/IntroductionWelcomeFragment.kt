/*
 * Shows the introduction's welcome page, whose button moves the host's pager to the first step.
 * Taps are ignored unless the host is IntroductionPageActivity.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseViewBindingFragment
import app.binding.ActivityIntroductionPageBinding
import app.binding.FragmentIntroductionWelcomeBinding
import authenticator.two.factor.authentication.otp.ui.activity.IntroductionPageActivity

/** The introduction's first page: a welcome whose button moves on to the first step. */
class IntroductionWelcomeFragment : BaseViewBindingFragment<FragmentIntroductionWelcomeBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater): FragmentIntroductionWelcomeBinding =
        FragmentIntroductionWelcomeBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        binding.startButton.setOnClickListener {
            // Page 0 is this welcome, so item 1 is the first step; the cast expects the host's
            // binding to be ActivityIntroductionPageBinding.
            val host = activity as? IntroductionPageActivity ?: return@setOnClickListener
            (host.binding as ActivityIntroductionPageBinding).viewPager.currentItem = 1
        }
    }
}
