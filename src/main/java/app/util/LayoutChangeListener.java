package app.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Watches the window's layout for a {@link LayoutWatcher}: when the visible part of the window
 * shrinks by more than a quarter (the soft keyboard came up) it tells the callback
 * {@code onShown}, when it grows back {@code onHidden}. The last state is kept in
 * {@link LayoutWatcher#flags} (1 shown, 2 hidden) so each change is told once.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutWatcher watcher;

    public LayoutChangeListener(LayoutWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        watcher.decorView.getWindowVisibleDisplayFrame(visible);
        int height = watcher.decorView.getRootView().getHeight();
        boolean shown = height - visible.height() > height / 4;
        int state = shown ? 1 : 2;
        if (state == watcher.flags) {
            return;
        }
        watcher.flags = state;
        LayoutWatcher.LayoutCallback callback = watcher.callback;
        if (callback == null) {
            return;
        }
        if (shown) {
            callback.onShown();
        } else {
            callback.onHidden();
        }
    }
}
