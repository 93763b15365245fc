package authenticator.two.factor.authentication.otp.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewBindingFragment
import app.binding.FragmentIntroductionPageBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One step of the introduction (IntroductionPageActivity's pages 1 to 4): its animation starts
 * shortly after the page is shown (`restartAnimation`) and plays again after a pause each time it
 * ends (`scheduleNextLoop`), until the page is left.
 */
class IntroductionPageFragment : BaseViewBindingFragment<FragmentIntroductionPageBinding>() {

    companion object {
        private const val ARG_PAGE = "page"

        /** The page of step [page] (0 to 3). */
        fun newInstance(page: Int) = IntroductionPageFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE, page) }
        }
    }

    private var loop: Job? = null

    override fun createBinding(layoutInflater: LayoutInflater): FragmentIntroductionPageBinding =
        FragmentIntroductionPageBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        binding.animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (isResumed) loop = viewLifecycleOwner.lifecycleScope.launch { scheduleNextLoop() }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        loop?.cancel()
        loop = viewLifecycleOwner.lifecycleScope.launch { restartAnimation() }
    }

    override fun onPause() {
        super.onPause()
        loop?.cancel()
        binding?.animationView?.cancelAnimation()
    }
}
