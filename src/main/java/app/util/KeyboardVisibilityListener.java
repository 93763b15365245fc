/*
 * Watches the window's visible display height on each global layout pass and reports large changes
 * to the watcher's callback. watcher.flags serves as the last recorded height.
 */
package app.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutWatcher watcher;

    public KeyboardVisibilityListener(LayoutWatcher layoutWatcher) {
        this.watcher = layoutWatcher;
    }

    @Override
    public final void onGlobalLayout() {
        LayoutWatcher layoutWatcher = this.watcher;

        Rect rect = new Rect();
        layoutWatcher.decorView.getWindowVisibleDisplayFrame(rect);

        int heightDiff = rect.height();
        // A stored 0 means there is no baseline yet, so the first pass only records the height.
        if (layoutWatcher.flags == 0) {
            layoutWatcher.flags = heightDiff;
        } else if (layoutWatcher.flags == heightDiff) {
            // no change
        } else if (layoutWatcher.flags - heightDiff > 200) {
            // A drop of more than 200 px, as when 1920 becomes 1100, counts as shown. Changes of
            // 200 or less fall through every branch and leave the baseline untouched, so small
            // shifts can add up until one comparison crosses 200.
            if (layoutWatcher.callback != null) {
                layoutWatcher.callback.onShown();
            }
            layoutWatcher.flags = heightDiff;
        } else if (heightDiff - layoutWatcher.flags > 200) {
            if (layoutWatcher.callback != null) {
                layoutWatcher.callback.onHidden();
            }
            layoutWatcher.flags = heightDiff;
        }
    }
}
