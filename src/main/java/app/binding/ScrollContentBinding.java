/*
 * Holds the views of a ScrollView screen: header, body and footer ConstraintLayouts, a CardView,
 * two Lottie animations, an image, a button row, a spacer View and a label. It has no bind method;
 * the caller passes views in constructor order, and getRoot returns the ScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class ScrollContentBinding implements androidx.viewbinding.ViewBinding {
    public final LottieAnimationView animation;
    public final LinearLayoutCompat buttons;
    public final CardView card;
    public final ConstraintLayout footer;
    public final ConstraintLayout header;
    public final ImageView image;
    public final TextView label;
    public final LottieAnimationView loading;
    public final ConstraintLayout body;
    public final ScrollView root;
    public final View spacer;

    /**
     * Parameters of the same type are easy to swap. The first Lottie view becomes animation and
     * the second becomes loading, and the three ConstraintLayouts go to header, body and footer in
     * that order.
     */
    public ScrollContentBinding(ScrollView scrollView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardView cardView, LottieAnimationView lottieAnimationView, ImageView imageView, LinearLayoutCompat linearLayoutCompat, LottieAnimationView lottieAnimationView2, View view, ConstraintLayout constraintLayout3, TextView textView) {
        this.root = scrollView;
        this.header = constraintLayout;
        this.body = constraintLayout2;
        this.card = cardView;
        this.animation = lottieAnimationView;
        this.image = imageView;
        this.buttons = linearLayoutCompat;
        this.loading = lottieAnimationView2;
        this.spacer = view;
        this.footer = constraintLayout3;
        this.label = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
