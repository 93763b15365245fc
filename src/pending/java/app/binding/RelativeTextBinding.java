package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeTextBinding implements z1.a_2 {
    public final RelativeLayout root;
    public final TextView title;

    public RelativeTextBinding(RelativeLayout relativeLayout, TextView textView) {
        this.root = relativeLayout;
        this.title = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
