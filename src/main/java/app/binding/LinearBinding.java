/*
 * Wraps a LinearLayout as a ViewBinding with no child references; getRoot returns the layout given
 * to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;

    public LinearBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
