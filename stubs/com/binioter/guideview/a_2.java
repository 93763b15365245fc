/* Stand-in for com.binioter:guideview's Common (the library is not served), under the shrunk name the code uses. */
package com.binioter.guideview;

import android.graphics.Rect;
import android.view.View;

public final class a_2 {

    /** The view's rectangle in window coordinates, less the given offsets. */
    public static Rect a(View view, int offsetX, int offsetY) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0] - offsetX;
        int top = location[1] - offsetY;
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
