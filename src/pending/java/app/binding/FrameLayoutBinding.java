package app.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBinding implements z1.a_2 {
    public final FrameLayout root;

    public FrameLayoutBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
