package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearBinding implements z1.a_2 {
    public final LinearLayout root;

    public LinearBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
