/*
 * Animator listener that, once its animation ends, runs the adapter's default end handling and
 * then sets field b of its e instance to true.
 */
package app.ui.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.binioter.guideview.e;

public final class AnimEndListener extends AnimatorListenerAdapter {
    public final e guide;
    public AnimEndListener(e guide) {
        this.guide = guide;
    }
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.guide.b = true;
    }
}
