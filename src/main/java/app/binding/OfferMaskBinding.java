/*
 * Gathers the views of an overlay under a ConstraintLayout: one image, two Lottie animation views,
 * a title and an action text, plus a variant int. The constructor only assigns fields, so no
 * animation is started or configured here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;
import com.airbnb.lottie.LottieAnimationView;

public final class OfferMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieAnimationView firstLottie;

  @NonNull
  public final LottieAnimationView secondLottie;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;

  /**
   * firstLottie and secondLottie are adjacent and share a type, as are titleText and actionText,
   * so each pair has to be passed in layout order because a swap still compiles.
   */
  public OfferMaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull LottieAnimationView firstLottie, @NonNull LottieAnimationView secondLottie, @NonNull TextView titleText, @NonNull TextView actionText, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.image = image;
    this.firstLottie = firstLottie;
    this.secondLottie = secondLottie;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
