/*
 * Delayed task that plays the opening star animation across the whole star list if nothing has
 * been selected yet. StandardRateDialog posts it 1200 ms after showing the dialog.
 */
package rating.ui;

import rating.ui.StarCheckView;

import java.util.List;

import rating.ui.StarState;

public final class InitialStarsRunnable implements Runnable {

    public final StarState starState;

    public InitialStarsRunnable(StarState starState) {
        this.starState = starState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StarState starState = this.starState;
        List<StarCheckView> list = starState.stars;
        // Skips when there is no star list, or when selected is already 0 or higher. This keeps an
        // earlier selection from being replaced by the intro animation.
        if (list == null || starState.selected >= 0) {
            return;
        }
        starState.initializing = false;
        starState.clearStars();
        // Animates from index 0 to the last index. With five stars the range is 0..4.
        starState.animateStars(0, list.size() - 1, true);
    }
}
