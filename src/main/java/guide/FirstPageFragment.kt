package guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.base.BaseViewBindingFragment
import app.binding.FirstPageBinding

/** A page of the first-run guide (GuideActivity's pager): a title and a description that fade in when the page is reached. */
class FirstPageFragment : BaseViewBindingFragment<FirstPageBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater): FirstPageBinding = FirstPageBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {}

    /** Fades [view] in after [delay] ms ([kind] 0: the title, 1: the description). */
    fun fadeIn(view: View, delay: Long, kind: Int) {
        view.animate().cancel()
        view.animate().alpha(1f).setStartDelay(delay).setDuration(FADE_MS).start()
    }

    private companion object {
        const val FADE_MS = 400L
    }
}
