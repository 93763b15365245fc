/*
 * The four other public methods only forward to setVisibilityAll, so all five behave alike: the
 * visibility value is passed on unchecked and applied to each non-null view from the activity's UI
 * thread.
 */
package viewutil;

import android.app.Activity;
import android.view.View;

/** Sets one visibility on several views of a screen, on the main thread. */
public final class ObjectFormatter {

    private ObjectFormatter() {
    }

    public static void setVisibilityAll(Activity activity, int visibility, View... views) {
        // A null activity or a null varargs array makes the call do nothing; null entries are
        // skipped one by one inside the loop.
        if (activity == null || views == null) {
            return;
        }
        // runOnUiThread runs the loop at once when called on the UI thread and posts it from any
        // other thread, so the views may change after this method returns.
        activity.runOnUiThread(() -> {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        });
    }

    public static void setViewsVisibility(Activity activity, int visibility, View... views) {
        setVisibilityAll(activity, visibility, views);
    }

    public static void setVisibility(Activity activity, int visibility, View... views) {
        setVisibilityAll(activity, visibility, views);
    }

    public static void apply(Activity activity, int visibility, View... views) {
        setVisibilityAll(activity, visibility, views);
    }

    public static void applyVisibility(Activity activity, int visibility, View... views) {
        setVisibilityAll(activity, visibility, views);
    }
}
