/*
 * Maps a matrix between a view's local and global coordinates through hidden View methods. Each
 * direction has its own static flag, which is cleared on the first NoSuchMethodError.
 */
package app.view;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixImpl extends ViewImplApi19 {

    /**
     * Separate flags, so a missing global transform does not disable the local one.
     */
    public static boolean transformGlobalSupported = true;
    public static boolean transformLocalSupported = true;

    @SuppressLint("NewApi")
    public void transformToGlobal(View view, Matrix matrix) {
        if (transformGlobalSupported) {
            try {
                // The matrix is changed in place; after a failure it is left as passed in.
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError unused) {
                transformGlobalSupported = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public void transformToLocal(View view, Matrix matrix) {
        if (transformLocalSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError unused) {
                transformLocalSupported = false;
            }
        }
    }
}
