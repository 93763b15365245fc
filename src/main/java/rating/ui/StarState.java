package rating.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The stars of the rating dialog as a group: before the user picks a rating they light up one
 * after the other as a hint, over and over; once a rating is picked ({@link #setSelected}) the
 * hint stops.
 */
public final class StarState {

    private static final long STEP_MS = 150L;
    private static final long PAUSE_MS = 600L;

    public final List<StarCheckView> stars;
    /** Index of the picked star, or -1 while none is picked. */
    public int selected = -1;
    public boolean initializing = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public StarState(List<StarCheckView> stars) {
        this.stars = stars;
    }

    public void setSelected(int index) {
        selected = index;
        handler.removeCallbacksAndMessages(null);
    }

    public void clearStars() {
        if (stars == null) {
            return;
        }
        for (StarCheckView star : stars) {
            if (star != null) {
                star.setCheck(false);
            }
        }
    }

    /** Lights the stars {@code from}..{@code to} one by one; with {@code repeat} starts again after a pause. */
    public void animateStars(int from, int to, boolean repeat) {
        if (stars == null || from < 0 || to >= stars.size() || from > to) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        for (int i = from; i <= to; i++) {
            final StarCheckView star = stars.get(i);
            handler.postDelayed(() -> {
                if (selected < 0 && star != null) {
                    star.setCheck(true);
                }
            }, STEP_MS * (i - from + 1));
        }
        if (repeat) {
            handler.postDelayed(() -> {
                if (selected < 0) {
                    clearStars();
                    animateStars(from, to, true);
                }
            }, STEP_MS * (to - from + 1) + PAUSE_MS);
        }
    }
}
