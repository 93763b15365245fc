/*
 * Watches the activity's decor view for global layout changes through a LayoutChangeListener and
 * reports to a LayoutCallback through onShown and onHidden.
 */
package app.util;

import android.app.Activity;
import android.view.View;

public final class LayoutWatcher {

    public final Activity activity;

    /**
     * Set by attach only after the constructor has registered the listener, so a layout pass in
     * between sees it null.
     */
    public LayoutCallback callback;
    public View decorView;
    public int flags;

    public interface LayoutCallback {
        void onHidden();

        void onShown();
    }

    public LayoutWatcher(Activity activity) {
        this.activity = activity;
        View decorView = activity.getWindow().getDecorView();
        this.decorView = decorView;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
    }

    /**
     * Builds a watcher and sets its callback; nothing is returned, so the callback can't be
     * removed or replaced from here.
     */
    public static void attach(Activity activity, LayoutCallback callback) {
        LayoutWatcher contentWatcher = new LayoutWatcher(activity);
        contentWatcher.callback = callback;
    }

    /** Same as {@link #attach}: the callback hears when the soft keyboard shows and hides. */
    public static void watch(Activity activity, LayoutCallback callback) {
        attach(activity, callback);
    }
}
