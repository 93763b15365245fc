/*
 * Holds two TextViews and uses the first, title, as its own root, so getRoot returns a TextView
 * rather than a layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView subtitle;
    public final TextView title;

    public TwoTextBinding(TextView textView, TextView textView2) {
        this.title = textView;
        this.subtitle = textView2;
    }

    @Override
    public final View getRoot() {
        return this.title;
    }
}
