/*
 * Holds a LinearLayout root and one TextView passed in alongside it. The binding does no lookup of
 * its own, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView text;

    public LinearTextBinding(LinearLayout linearLayout, TextView textView) {
        this.root = linearLayout;
        this.text = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
