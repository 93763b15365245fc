package app.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameBinding implements z1.a_2 {
    public final FrameLayout root;

    public FrameBinding(FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
