/*
 * Hands out sets of three ObjectAnimators for a view, reusing an array from a bounded queue when
 * one is waiting and building a fresh set otherwise. Either way the set ends up bound to the given
 * view. The longest-running animator then gets an AnimatorEndListener that is given the pool and
 * the array. InstanceHolder keeps a single shared instance.
 */
package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import strings.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class AnimatorPool {
    public static final int DEFAULT_STATE;
    /**
     * Holds at most 30 arrays. poll returns null when the queue is empty, and that null is what
     * sends obtainAnimators down the build path.
     */
    public final LinkedBlockingQueue<Animator[]> pool = new LinkedBlockingQueue<>(30);
    public final PoolGuard guard = new PoolGuard();

    static {
        DEFAULT_STATE = 0;
        StringDecoder.decode("", "");
    }

    public final Animator[] obtainAnimators(View heartView) {
        Animator[] animators = this.pool.poll();
        // Nothing is pooled, so the three animators are built with the view as their target and
        // need no setTarget call.
        if (animators == null) {
            guard.getClass();

            animators = new Animator[3];
            Animator firstAnimator = ObjectAnimator.ofFloat(heartView, StringDecoder.decode("", ""), 0.6f, 1.0f);
            firstAnimator.setDuration(150L);
            firstAnimator.setInterpolator(new LinearInterpolator());
            animators[0] = firstAnimator;

            Animator secondAnimator = ObjectAnimator.ofFloat(heartView, StringDecoder.decode("", ""), 0.9f, 1.0f);
            secondAnimator.setDuration(200L);
            secondAnimator.setInterpolator(new DecelerateInterpolator());
            animators[1] = secondAnimator;

            Animator thirdAnimator = ObjectAnimator.ofFloat(heartView, StringDecoder.decode("", ""), 0.9f, 1.0f);
            thirdAnimator.setDuration(200L);
            thirdAnimator.setInterpolator(new DecelerateInterpolator());
            animators[2] = thirdAnimator;

            StringDecoder.decode("", "");
            this.pool.size();
        } else {
            // A reused set still targets its previous view, so each animator is pointed at the new
            // one.
            int length = animators.length;
            for (int i = 0; i < length; i++) {
                Animator animator = animators[i];
                animator.setTarget(heartView);
            }
            StringDecoder.decode("", "");
            this.pool.size();
        }

        // Picks the animator with the greatest duration. The comparison is strict, so on a tie the
        // earlier one wins. For a fresh set of 150, 200 and 200 ms: 0<150 takes the first, 150<200
        // takes the second, 200<200 fails, so animators[1] is chosen.
        Animator longestAnimator = null;
        int length = animators.length;

        for (int i = 0; i < length; i++) {
            Animator animator = animators[i];

            long currentMax;
            if (longestAnimator == null) {
                currentMax = 0L;
            } else {
                currentMax = longestAnimator.getDuration();
            }

            long currentDuration = animator.getDuration();

            if (currentMax < currentDuration) {
                longestAnimator = animator;
            }
        }

        if (longestAnimator != null) {
            longestAnimator.addListener(new AnimatorEndListener(this, animators, pool, longestAnimator));
        }

        return animators;
    }

    public static final class PoolGuard {
    }

    public static final class InstanceHolder {
        public static final AnimatorPool INSTANCE = new AnimatorPool();
    }
}
