/*
 * Binds a FrameLayout that holds a Lottie animation, a title and a subtitle. bind finds the three
 * children by id in the order animation, subtitle, title, and hands them to the constructor with
 * the cast root. A missing child ends in an exception that names it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import authenticator.two.factor.authentication.otp.R;

import com.airbnb.lottie.LottieAnimationView;

import strings.StringDecoder;

public final class LottieTitleBinding implements androidx.viewbinding.ViewBinding {
    public final LottieAnimationView animation;
    public final FrameLayout root;
    public final TextView subtitle;
    public final TextView title;

    public LottieTitleBinding(FrameLayout frameLayout, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2) {
        this.root = frameLayout;
        this.animation = lottieAnimationView;
        this.subtitle = textView;
        this.title = textView2;
    }

    public static LottieTitleBinding bind(View view) {
        // id is updated before each lookup so the failure message below names the child that was
        // not found.
        int id = R.id.la_wa;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) views.ViewBindings.findChildViewById(R.id.la_wa, view);
        if (lottieAnimationView != null) {
            id = R.id.sub_title;
            TextView textView = (TextView) views.ViewBindings.findChildViewById(R.id.sub_title, view);
            if (textView != null) {
                // The title id comes from the com.luck.picture.lib R class, not the app's own R,
                // so the layout must carry that id for this lookup to succeed.
                id = com.luck.picture.lib.R.id.title;
                TextView textView2 = (TextView) views.ViewBindings.findChildViewById(com.luck.picture.lib.R.id.title, view);
                if (textView2 != null) {
                    // The root is cast only after all children are found, so a view that is not a
                    // FrameLayout throws ClassCastException here.
                    return new LottieTitleBinding((FrameLayout) view, lottieAnimationView, textView, textView2);
                }
            }
        }
        throw new NullPointerException(StringDecoder.prefix("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
