package authenticator.two.factor.authentication.otp.ui.fragment

import android.view.ViewGroup
import android.widget.FrameLayout

import authenticator.two.factor.authentication.otp.ui.activity.BaseSubscriptionActivity
import authenticator.two.factor.authentication.otp.ui.view.MaskNewComerView

import kotlinx.coroutines.delay

internal suspend fun restoreMaskAfterResume(fragment: SubSkuFragmentNewComerB) {
    // Short delay before touching the Activity window
    delay(200)

    if (!fragment.maskPending) return
    fragment.maskPending = false

    // Exit if fragment is detached or Activity is finishing
    if (!fragment.isAdded || fragment.activity == null || fragment.requireActivity().isFinishing) {
        fragment.resumePending = false
        return
    }

    (fragment.activity as? BaseSubscriptionActivity)?.let { subs ->
        fragment.backEnabled = false
        fragment.backCallback?.a()
        fragment.backCallback =
            androidx.activity.m_2(fragment, 3)
        fragment.activity?.onBackPressedDispatcher?.a(fragment, fragment.backCallback!!)

        // Add mask view over the content root
        val rootView = subs.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val maskView = MaskNewComerView(subs, null).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        fragment.maskView = maskView
        rootView.addView(maskView)

        // Run after the layout pass
        fragment.maskView?.post(NewComerMaskRunnable(fragment, 0))
    }

    // Ensure flag is reset at the end
    fragment.resumePending = false
}
