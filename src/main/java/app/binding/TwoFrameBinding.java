/*
 * Holds an outer FrameLayout as the root and a second FrameLayout, stored as frame. getRoot
 * returns the outer one, given first to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class TwoFrameBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frame;
    public final FrameLayout root;

    public TwoFrameBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.root = frameLayout;
        this.frame = frameLayout2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
