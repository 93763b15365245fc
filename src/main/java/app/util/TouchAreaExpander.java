/*
 * Runnable that widens a view's touch target: it reads the view's hit rectangle in its parent's
 * coordinates, grows each side by 80 pixels and installs a TouchDelegate on the parent. It needs
 * to run after layout, because before that the hit rectangle is empty, and each run replaces any
 * delegate the parent already had.
 */
package app.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

public final class TouchAreaExpander implements Runnable {
    public final View imageView;
    public final int extraPadding;
    public final View parent;

    public TouchAreaExpander(ImageView imageView, View parent) {
        this.imageView = imageView;
        this.parent = parent;
        // The padding is raw pixels, not dp, so the added area varies with screen density.
        this.extraPadding = 80;
    }

    @Override
    public final void run() {
        Rect touchArea = new Rect();
        imageView.getHitRect(touchArea);

        touchArea.left -= extraPadding;
        touchArea.top -= extraPadding;
        touchArea.right += extraPadding;
        touchArea.bottom += extraPadding;

        TouchDelegate delegate = new TouchDelegate(touchArea, imageView);
        parent.setTouchDelegate(delegate);
    }
}
