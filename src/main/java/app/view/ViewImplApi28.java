/*
 * Sets transition visibility on a view. On SDK 28 it defers to the inherited implementation;
 * otherwise it calls the hidden View method until that first throws NoSuchMethodError.
 */
package app.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;


public class ViewImplApi28 extends ViewBoundsImpl {
    public static boolean scrollIndicatorsSupported = true;

    @Override
    @SuppressLint("NewApi")
    public void setViewFlags(int i, View view) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setViewFlags(i, view);
        } else if (scrollIndicatorsSupported) {
            try {
                // i is the visibility value; after a failure, later calls on non-28 devices do
                // nothing.
                view.setTransitionVisibility(i);
            } catch (NoSuchMethodError unused) {
                scrollIndicatorsSupported = false;
            }
        }
    }
}
