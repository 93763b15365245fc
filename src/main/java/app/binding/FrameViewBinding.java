/*
 * Pairs a FrameLayout root with a plain View inside it, stored as divider; getRoot returns the
 * frame, not the divider.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameViewBinding implements androidx.viewbinding.ViewBinding {
    public final View divider;
    public final FrameLayout root;

    public FrameViewBinding(FrameLayout frameLayout, View view) {
        this.root = frameLayout;
        this.divider = view;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
