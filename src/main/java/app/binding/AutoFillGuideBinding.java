/*
 * Gives typed access to the views of an auto-fill guide card: description and button text, a close
 * image, a CardView and a Lottie animation. bind finds the five children by ID in order and then
 * constructs the binding, throwing a NullPointerException with the first missing ID's name if a
 * child is absent. There is no inflate, so the caller supplies an already inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class AutoFillGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; both are set from one constructor argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Same LottieAnimationView as animationView; both fields are assigned from one constructor
   * argument.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  public AutoFillGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull TextView textButton, @NonNull ImageView imageView, @NonNull CardView cardView, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.root = rootView;
    this.description = description;
    this.textButton = textButton;
    this.imageView = imageView;
    this.cardView = cardView;
    this.animationView = animationView;
    this.lottieView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoFillGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names do not follow the IDs: description comes from tv_auto_fill_desc, textButton
      // from tv_auto_fill_button, imageView from iv_auto_fill_close, cardView from cv_auto_fill
      // and animationView from lottie_auto_fill.
      id = R.id.tv_auto_fill_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_auto_fill_button;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.iv_auto_fill_close;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cv_auto_fill;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.lottie_auto_fill;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and the fifth argument fills both animationView
      // and lottieView.
      return new AutoFillGuideBinding((ConstraintLayout) rootView, description, textButton, imageView, cardView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
