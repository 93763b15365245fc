/*
 * Joins three child bindings, guide, mask and offer, under one FrameLayout, together with an int
 * variant chosen by the caller. The children are typed only as ViewBinding, so reaching their
 * views needs a cast to a concrete binding type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authenticator.two.factor.authentication.otp.R;

public final class OfferContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewBinding guideBinding;

  @NonNull
  public final ViewBinding maskBinding;

  @NonNull
  public final ViewBinding offerBinding;

  // Which of the layouts sharing this shape was bound (kept as given by the caller).
  public final int variant;

  /**
   * variant comes first here, while the other bindings that carry one take it last; the three
   * child bindings follow in field order.
   */
  public OfferContainerBinding(int variant, @NonNull FrameLayout rootView, @NonNull ViewBinding guideBinding, @NonNull ViewBinding maskBinding, @NonNull ViewBinding offerBinding) {
    this.rootView = rootView;
    this.variant = variant;
    this.guideBinding = guideBinding;
    this.maskBinding = maskBinding;
    this.offerBinding = offerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
