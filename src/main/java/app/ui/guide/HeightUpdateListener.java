/*
 * On every animation frame, copies the animator's current value into the height of a's layout
 * params and requests a new layout. The animator must emit Integer values, or the cast throws
 * ClassCastException.
 */
package app.ui.guide;

import android.animation.ValueAnimator;

import com.binioter.guideview.e;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final e owner;
    public HeightUpdateListener(e owner) {
        this.owner = owner;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.owner.a.getLayoutParams().height = ((Integer) animation.getAnimatedValue()).intValue();
        this.owner.a.requestLayout();
    }
}
