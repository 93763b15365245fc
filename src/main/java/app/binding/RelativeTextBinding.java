/*
 * Holds a RelativeLayout root and a single TextView called title. Both come from the caller, and
 * getRoot returns the RelativeLayout, not the text.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeTextBinding implements androidx.viewbinding.ViewBinding {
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
