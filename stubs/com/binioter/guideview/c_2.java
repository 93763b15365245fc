/* Stand-in for com.binioter:guideview's enter-animation listener in Guide.show (library not served): tells the listener the guide is shown. */
package com.binioter.guideview;

import android.view.animation.Animation;

public final class c_2 implements Animation.AnimationListener {

    private final e guide;

    public c_2(e guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        guide.shown();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
