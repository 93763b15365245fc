/*
 * Passes a click on to onDebouncedClick only when more than 1000 ms have passed since the last
 * accepted click on a view with the same id. A rejected click leaves the stored time unchanged.
 */
package app.util;

import android.os.SystemClock;
import android.util.SparseLongArray;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public final SparseLongArray lastClickTimes = new SparseLongArray();

    @Override
    public final void onClick(View view) {
        // An id never seen yields 0, so its first click passes. Example: a click accepted at 5000,
        // one at 5600 ignored, one at 6100 accepted, since 1100 > 1000.
        long lastClickTime = this.lastClickTimes.get(view.getId());
        long elapsedTime = SystemClock.elapsedRealtime();
        long timeSinceLastClick = elapsedTime - lastClickTime;

        if (timeSinceLastClick > 1000L) {
            this.lastClickTimes.put(view.getId(), elapsedTime);
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);
}
