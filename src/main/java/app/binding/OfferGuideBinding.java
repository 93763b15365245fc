/*
 * Stores the views of a guide layout: two images, a LinearLayout and a nested content
 * ConstraintLayout, plus a variant int that tells which of several same-shaped layouts was
 * inflated. Nothing is looked up, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class OfferGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView secondImage;

  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;

  /**
   * variant is the last argument here, unlike OfferContainerBinding; firstImage and secondImage
   * share a type, so their order is not checked by the compiler.
   */
  public OfferGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout contentLayout, @NonNull ImageView secondImage, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.firstImage = firstImage;
    this.linearLayout = linearLayout;
    this.contentLayout = contentLayout;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
