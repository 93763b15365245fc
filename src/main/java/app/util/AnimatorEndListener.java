/*
 * Runs when an animation ends: it detaches each animator in its array from its target and offers
 * the array back to a shared queue so it can be reused. It then removes all listeners from the
 * animator it was registered on, itself included.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import strings.StringDecoder;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Animator[] animators;
    public final Animator animator;
    public final Queue pool;

    public final AnimatorPool owner;

    public AnimatorEndListener(AnimatorPool owner, Animator[] animatorArr, LinkedBlockingQueue queue, Animator animator) {
        this.owner = owner;
        this.animators = animatorArr;
        this.pool = queue;
        this.animator = animator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Animator[] animatorArr = this.animators;
        // A null or empty array is never offered to the queue, but the listener removal below
        // still runs.
        if (animatorArr != null && animatorArr.length > 0) {
            for (Animator item : animatorArr) {
                item.setTarget(null);
            }
            Queue queue = this.pool;
            // offer does not block, and it returns false when a bounded queue is full, in which
            // case the array is not stored.
            if (!queue.offer(animatorArr)) {
                StringDecoder.decode("", "");
                queue.size();
            }
        }
        this.animator.removeAllListeners();
    }
}
