/*
 * Binds a ConstraintLayout screen with a continue button, a title and a subtitle. bind casts the
 * given view to the root, looks up the three TextViews by id in order, and throws if any is
 * absent. The constructor keeps them along with a type code, which getRoot switches on but which
 * leads to the root in every case.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import authenticator.two.factor.authentication.otp.R;

import strings.StringDecoder;

public final class ContinueBinding implements androidx.viewbinding.ViewBinding {
    public final int type;
    public final ConstraintLayout root;
    public final View rootView;
    public final TextView continueButton;
    public final TextView subtitle;
    public final ConstraintLayout panel;
    public final TextView title;

    /**
     * bind passes the same layout as both constraintLayout and view, and 0 as type. panel is read
     * from root after root is set, so it names the same layout.
     */
    public ContinueBinding(ConstraintLayout constraintLayout, View view, TextView textView, TextView textView2, TextView textView3, int i) {
        this.type = i;
        this.root = constraintLayout;
        this.rootView = view;
        this.continueButton = textView;
        this.subtitle = textView2;
        this.title = textView3;
        this.panel = root;
    }

    public static ContinueBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id follows each lookup so the thrown message can name the first missing child.
        int id = R.id.tv_continue;
        TextView textView = (TextView) views.ViewBindings.findChildViewById(R.id.tv_continue, view);
        if (textView != null) {
            id = R.id.tv_sub_title;
            TextView textView2 = (TextView) views.ViewBindings.findChildViewById(R.id.tv_sub_title, view);
            if (textView2 != null) {
                id = R.id.tv_title;
                TextView textView3 = (TextView) views.ViewBindings.findChildViewById(R.id.tv_title, view);
                if (textView3 != null) {
                    return new ContinueBinding(constraintLayout, constraintLayout, textView, textView2, textView3, 0);
                }
            }
        }
        throw new NullPointerException(StringDecoder.prefix("", "").concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so every type value returns root.
        switch (this.type) {
            default:
                return this.root;
        }
    }
}
