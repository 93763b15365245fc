/*
 * Binds a ConstraintLayout notice with a bell icon, a close icon, content text and install text.
 * bind finds them by id in that order and fails fast with an exception naming the first missing
 * one. The bell is checked but not stored, so besides the root the binding exposes close, content
 * and install.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;

import strings.StringDecoder;

public final class NotificationBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView close;
    public final TextView content;
    public final TextView install;
    public final ConstraintLayout root;

    public NotificationBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.close = imageView;
        this.content = textView;
        this.install = textView2;
    }

    public static NotificationBinding bind(View view) {
        // Each id assignment comes before its lookup, which keeps id equal to the child currently
        // being checked.
        int id = R.id.iv_bell;
        // The bell image only has to exist; its reference is dropped.
        if (((ImageView) views.ViewBindings.findChildViewById(R.id.iv_bell, view)) != null) {
            id = R.id.iv_close;
            ImageView imageView = (ImageView) views.ViewBindings.findChildViewById(R.id.iv_close, view);
            if (imageView != null) {
                id = R.id.tv_content;
                TextView textView = (TextView) views.ViewBindings.findChildViewById(R.id.tv_content, view);
                if (textView != null) {
                    id = R.id.tv_install;
                    TextView textView2 = (TextView) views.ViewBindings.findChildViewById(R.id.tv_install, view);
                    if (textView2 != null) {
                        return new NotificationBinding((ConstraintLayout) view, imageView, textView, textView2);
                    }
                }
            }
        }
        // Thrown only after a null lookup. For example, a layout without tv_install yields a
        // message ending in that id's resource name.
        throw new NullPointerException(StringDecoder.prefix("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
