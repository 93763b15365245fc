/*
 * Sets a view's four edges through a hidden View method. After the first NoSuchMethodError it
 * stops trying for every instance, so later calls do nothing.
 */
package app.view;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewBoundsImpl extends ViewMatrixImpl {

    public static boolean boundsSupported = true;

    @SuppressLint("NewApi")
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (boundsSupported) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError unused) {
                boundsSupported = false;
            }
        }
    }
}
