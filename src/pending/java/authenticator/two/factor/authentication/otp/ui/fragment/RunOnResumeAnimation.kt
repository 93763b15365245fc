/*
 * Plays an entrance animation for the binding views q and b after a 200 ms wait, but only while
 * the fragment's p flag is set. The flag is cleared before animating, so a later call skips the
 * animation until p is set again. Both views are made visible, then reset to transparent, 60%
 * scale and shifted down by dp_6. They animate back together to full opacity, size and position
 * over 375 ms.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import authenticator.two.factor.authentication.otp.R

internal suspend fun runOnResumeAnimation(fragment: SubSkuFragmentNewComerA) {
    // delay suspends without blocking the thread; if the coroutine is cancelled during the wait,
    // nothing below runs.
    kotlinx.coroutines.delay(200L)
    if (fragment.p) {
        fragment.p = false
        fragment.n.q.visibility = View.VISIBLE
        fragment.n.b.visibility = View.VISIBLE

        // dp_6 is rounded to whole pixels, for example 18 px on a 3x screen, so each view starts
        // 18 px below its resting place.
        val d = fragment.resources.getDimensionPixelSize(R.dimen.dp_6).toFloat()

        // These start values match each animator's first value, so the views do not jump on the
        // first frame.
        fragment.n.q.alpha = 0f
        fragment.n.q.scaleX = 0.6f
        fragment.n.q.scaleY = 0.6f
        fragment.n.q.translationY = d
        fragment.n.b.alpha = 0f
        fragment.n.b.scaleX = 0.6f
        fragment.n.b.scaleY = 0.6f
        fragment.n.b.translationY = d
        val scaleX1 = ObjectAnimator.ofFloat(fragment.n.q, View.SCALE_X, 0.6f, 1f)
        val scaleY1 = ObjectAnimator.ofFloat(fragment.n.q, View.SCALE_Y, 0.6f, 1f)
        val translationY1 = ObjectAnimator.ofFloat(fragment.n.q, View.TRANSLATION_Y, d, 0f)
        val alpha1 = ObjectAnimator.ofFloat(fragment.n.q, View.ALPHA, 0f, 1f)
        val scaleX2 = ObjectAnimator.ofFloat(fragment.n.b, View.SCALE_X, 0.6f, 1f)
        val scaleY2 = ObjectAnimator.ofFloat(fragment.n.b, View.SCALE_Y, 0.6f, 1f)
        val translationY2 = ObjectAnimator.ofFloat(fragment.n.b, View.TRANSLATION_Y, d, 0f)
        val alpha2 = ObjectAnimator.ofFloat(fragment.n.b, View.ALPHA, 0f, 1f)
        val duration = 375L
        scaleX1.duration = duration
        scaleY1.duration = duration
        translationY1.duration = duration
        alpha1.duration = duration
        scaleX2.duration = duration
        scaleY2.duration = duration
        translationY2.duration = duration
        alpha2.duration = duration
        val animatorSet1 = AnimatorSet()
        animatorSet1.playTogether(scaleX1, scaleY1, translationY1, alpha1)
        val animatorSet2 = AnimatorSet()
        animatorSet2.playTogether(scaleX2, scaleY2, translationY2, alpha2)
        val mainAnimatorSet = AnimatorSet()
        // Nesting both sets in one playTogether starts all eight animators at the same moment, so
        // q and b move in step.
        mainAnimatorSet.playTogether(animatorSet1, animatorSet2)
        mainAnimatorSet.start()
    }
}
