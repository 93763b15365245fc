/*
 * Holds a FrameLayout root and one TextView inside it; getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTextBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final TextView tvOk;
    public final TextView text;

    public FrameTextBinding(FrameLayout frameLayout, TextView textView) {
        this.root = frameLayout;
        this.text = textView;
        // tvOk is read from text after text is assigned, so both fields name the same TextView.
        this.tvOk = text;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
