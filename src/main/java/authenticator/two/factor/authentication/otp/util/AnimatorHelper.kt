package authenticator.two.factor.authentication.otp.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/** The entrance of a list item (fade in while rising a little), and resetting it when the item leaves. */
object AnimatorHelper {

    private const val DURATION_MS = 300L

    @JvmStatic
    fun getAnimators(view: View): List<Animator> {
        val rise = view.resources.displayMetrics.density * 24f
        return listOf(
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(DURATION_MS),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, rise, 0f).setDuration(DURATION_MS),
        )
    }

    @JvmStatic
    fun clearAnimators(view: View) {
        view.animate().cancel()
        view.clearAnimation()
        view.alpha = 1f
        view.translationY = 0f
    }
}
