/*
 * Binds a NestedScrollView screen. bind checks that a title TextView exists under it but keeps no
 * reference to it, and both fields end up naming the scroll view itself.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import authenticator.two.factor.authentication.otp.R;

import strings.StringDecoder;

public final class NestedScrollBinding implements androidx.viewbinding.ViewBinding {
    public final NestedScrollView root;
    public final NestedScrollView scrollContent;

    public NestedScrollBinding(NestedScrollView nestedScrollView, NestedScrollView nestedScrollView2) {
        this.root = nestedScrollView;
        this.scrollContent = nestedScrollView2;
    }

    public static NestedScrollBinding bind(View view) {
        // The cast comes first, so a view of another class fails with ClassCastException before
        // any lookup.
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        TextView textView = (TextView) views.ViewBindings.findChildViewById(R.id.tv_title, view);
        if (textView != null) {
            return new NestedScrollBinding(nestedScrollView, nestedScrollView);
        }
        // Only one child is checked, so the message always names R.id.tv_title.
        throw new NullPointerException(StringDecoder.prefix("", "").concat(view.getResources().getResourceName(R.id.tv_title)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
