/*
 * Binds a four-child no-connection layout: a ConstraintLayout root with an icon, an error message,
 * an error title and a retry TextView. bind requires all four, in that order, and keeps only the
 * root and the retry view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;

import strings.StringDecoder;

public final class NoWifiRetryBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextView retry;

    public NoWifiRetryBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.root = constraintLayout;
        this.retry = textView;
    }

    public static NoWifiRetryBinding bind(View view) {
        // The icon, message and title lookups act as presence checks; nothing from them is stored.
        int id = R.id.iv_no_wifi;
        if (((AppCompatImageView) views.ViewBindings.findChildViewById(R.id.iv_no_wifi, view)) != null) {
            id = R.id.tv_error_message;
            if (((TextView) views.ViewBindings.findChildViewById(R.id.tv_error_message, view)) != null) {
                id = R.id.tv_error_title;
                if (((TextView) views.ViewBindings.findChildViewById(R.id.tv_error_title, view)) != null) {
                    id = R.id.tv_retry;
                    TextView textView = (TextView) views.ViewBindings.findChildViewById(R.id.tv_retry, view);
                    if (textView != null) {
                        // The root cast happens after all four lookups, so a wrong root class
                        // throws ClassCastException instead of the missing-view exception.
                        return new NoWifiRetryBinding((ConstraintLayout) view, textView);
                    }
                }
            }
        }
        // The message ends with the resource name of whichever id was assigned last, which is the
        // first child found missing.
        throw new NullPointerException(StringDecoder.prefix("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
